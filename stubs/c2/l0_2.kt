// Stand-in under R8's short name for Material 3's HorizontalDivider (androidx.compose.material3) as compiled-form callers call it: thickness 0 for the default, the colour as its packed long; hands on to it.
package c2

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object l0_2 {
    @JvmStatic
    fun b(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) {
        val divider: @Composable () -> Unit = {
            HorizontalDivider(modifier ?: Modifier, if (thickness > 0f) thickness.dp else DividerDefaults.Thickness, Color(color.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (divider as (Composer, Int) -> Unit)(composer, 0)
    }
}
