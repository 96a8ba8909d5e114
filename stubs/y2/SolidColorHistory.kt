// Stand-in under R8's short name for Compose's SolidColor (androidx.compose.ui.graphics), the colour as its packed long; hands on to it.
package y2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun o0_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
