// Stand-in under R8's short names for Compose's Color constants and Color(Long) (androidx.compose.ui.graphics), as packed longs; hands on to them.
package y2

import androidx.compose.ui.graphics.Color

object t_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
}

object i0_2 {
    /** RectangleShape. */
    @JvmField val a: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    /** Color(argb) as its packed long. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
