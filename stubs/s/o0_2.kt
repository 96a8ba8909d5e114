// Stand-in under R8's short name for an outline of compiled-form icon code: a new PathBuilder (e3.g_2) that starts with moveTo.
package s

object o0_2 {
    @JvmStatic
    fun b(x: Float, y: Float): e3.g_2 = e3.g_2(0).also { it.m(x, y) }
}
