// Stand-in under an invented name for Compose's Color constants (androidx.compose.ui.graphics) as packed longs: an icon path's fill, a button's content; hands on to them.
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorAlpha {
    @JvmField val fillColor: Long = Color.Black.value.toLong()
    @JvmField val contentColor: Long = Color.White.value.toLong()
}
