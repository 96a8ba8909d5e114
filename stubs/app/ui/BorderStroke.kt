// Stand-in under an invented name for Compose's BorderStroke (androidx.compose.foundation), the width in dp and the colour as its packed long; hands on to it.
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object BorderStroke {
    @JvmStatic
    fun create(width: Float, color: Long): androidx.compose.foundation.BorderStroke = androidx.compose.foundation.BorderStroke(width.dp, Color(color.toULong()))
}
