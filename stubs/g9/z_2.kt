// Stand-in under R8's short name for Compose's BorderStroke(width, color) with the colour as a packed long (androidx.compose.foundation); hands on to it.
package g9

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object z_2 {
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
