// Stand-in under R8's short names for Compose's window-insets paddings (androidx.compose.foundation.layout) as app/ui/content SectionContent's card names them: two padding steps and a composed modifier's factory; which insets each names can't be told from its one caller, so each pads by the system bars (the first consumes them, the others add none); hands on to them.
package q1

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun g(modifier: Modifier): Modifier = modifier.systemBarsPadding()
    @JvmStatic fun i(modifier: Modifier): Modifier = modifier.systemBarsPadding()
}

/** A composed modifier's factory, under R8's merged-lambda shape (arity, case). */
class k0_2(private val arity: Int, private val case: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.systemBarsPadding()
}
