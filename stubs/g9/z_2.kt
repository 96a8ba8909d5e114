// Stand-in under R8's short name for Compose's BorderStroke (androidx.compose.foundation), the width in dp and the colour as its packed long; hands on to app.ui.BorderStroke.
package g9

object z_2 {
    @JvmStatic
    fun a(width: Float, color: Long) = app.ui.BorderStroke.create(width, color)
}
