// Stand-in under R8's short name for Compose's ColumnScope.AnimatedVisibility (androidx.compose.animation), its content a compiled-form lambda; hands on to it.
package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

object a_2 {
    /** ColumnScope.AnimatedVisibility(visible) with its default modifier, enter, exit and label. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: Any?, exit: Any?, label: String?, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            with(scope) {
                AnimatedVisibility(visible) { unchecked<Function3<AnimatedVisibilityScope, Composer, Int, Unit>>(content).invoke(this, currentComposer, 0) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
