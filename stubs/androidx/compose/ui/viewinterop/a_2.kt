// Stand-in under an invented name for Compose's AndroidView (androidx.compose.ui.viewinterop), as compiled-form callers call it; hands on to it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    /** AndroidView of the view that [factory] makes from a Context; [update] null for none. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun b(factory: Any, modifier: Modifier, update: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AndroidView(factory as (Context) -> View, modifier, (update ?: NoOpUpdate) as (View) -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
