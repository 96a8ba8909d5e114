// Stand-in under R8's short names for Compose's ImageVector, ImageVector.Builder and PathBuilder (androidx.compose.ui.graphics.vector), as compiled-form icons build themselves; hands on to them.
package e3

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias f_2 = ImageVector

/** ImageVector.Builder(name, width, height, viewport...); the tint and blend mode stay the builder's defaults. */
class e_2(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, default: Int) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fill = [fill]). */
        @JvmStatic
        fun a(vector: e_2, nodes: List<PathNode>, fill: Brush) {
            vector.builder.addPath(nodes, fill = fill)
        }
    }
}

/** PathBuilder under its short member names. */
class g_2(unused: Int) {
    private val path = PathBuilder()
    val g: List<PathNode> get() = path.nodes

    fun m(x: Float, y: Float) { path.moveTo(x, y) }
    fun l(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun s(dy: Float) { path.verticalLineToRelative(dy) }
    fun h(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun g(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun f() { path.close() }
    fun i(x: Float) { path.horizontalLineTo(x) }
    fun j(dx: Float) { path.horizontalLineToRelative(dx) }
    fun k(x: Float, y: Float) { path.lineTo(x, y) }
    fun o(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun r(y: Float) { path.verticalLineTo(y) }
    fun n(x2: Float, y2: Float, x3: Float, y3: Float) { path.reflectiveCurveTo(x2, y2, x3, y3) }
}

/** PathFillType's default, NonZero. */
object i0_2 {
    val a = androidx.compose.ui.graphics.PathFillType.NonZero
}
