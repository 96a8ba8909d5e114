// Stand-in under invented names for Compose's Modifier companion, materializeModifier and Alignment constants (androidx.compose.ui); hands on to them.
package modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = r2.a_2.c(composer, modifier)
}

object Alignments {
    @JvmField val center: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val leading: Alignment.Horizontal = Alignment.Start
}
