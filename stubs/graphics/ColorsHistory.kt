// Stand-in under an invented name for Compose's Color.copy(alpha) (androidx.compose.ui.graphics), colours as packed longs; hands on to it.
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
