// Under R8's short names, as ResumableLambda's cases name them: Compose's View.compositionContext (androidx.compose.ui.platform), handed on to; plain declarations, with no behaviour, for a platform owner and a text input step on no job's path.
package r3

import android.view.View
import androidx.compose.ui.platform.compositionContext

object e3_2 {
    @JvmStatic
    fun b(view: View): Any? = view.compositionContext
}

object b2_2 {
    @JvmStatic
    suspend fun a(scope: w1.q_2, value: ab.c0_2): Any? = null
}
