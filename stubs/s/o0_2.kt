// Stand-in under R8's short name for Compose's PathBuilder started at a point (androidx.compose.ui.graphics.vector), as compiled-form icons build their paths; hands on to it through e3.g_2.
package s

object o0_2 {
    /** A path builder that has moved to (x, y). */
    @JvmStatic
    fun b(x: Float, y: Float): e3.g_2 = e3.g_2(0).also { it.m(x, y) }
}
