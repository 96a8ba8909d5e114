// Stand-in under R8's short name for Material 3's HorizontalDivider (androidx.compose.material3) as compiled-form callers call it, the colour as its packed long; hands on to it.
package c2

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object l0_2 {
    /** HorizontalDivider; a null modifier and a thickness of 0 stand for their defaults. */
    @JvmStatic
    fun b(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            HorizontalDivider(modifier ?: Modifier, if (thickness == 0f) DividerDefaults.Thickness else thickness.dp, Color(color.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
