// Stand-in under an invented name for Compose's padding modifiers (PaddingKt), for compiled-form callers; hands on to them.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** Modifier.padding(horizontal, vertical), both in dp. */
    @JvmStatic
    fun f(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
}
