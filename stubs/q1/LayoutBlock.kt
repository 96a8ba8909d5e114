// Stand-in under R8's short names for Compose's layout types and Spacer (androidx.compose.foundation.layout) as compiled-form callers name them; hands on to them.
package q1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

typealias e_2 = Arrangement.HorizontalOrVertical
typealias c_2 = Arrangement.Horizontal
typealias s_2 = MeasurePolicy
typealias d1_2 = MeasurePolicy

object n_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) {
        val spacer: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (Composer, Int) -> Unit)(composer, 0)
    }
}
