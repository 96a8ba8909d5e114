// Stand-in under invented names for Compose's Modifier companion and Alignment constants (androidx.compose.ui); hands on to them.
package app.modifier

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val instance: Modifier = Modifier
}

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val end: Alignment.Horizontal = Alignment.End
}
