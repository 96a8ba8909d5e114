// Stand-in under invented names for Compose's ImageVector, ImageVector.Builder, PathBuilder and the default fill type (androidx.compose.ui.graphics.vector), as compiled-form icons build themselves; hands on to them.
package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector

/** PathBuilder(); R8 kept an unused argument. */
fun PathBuilder(unused: Int) = androidx.compose.ui.graphics.vector.PathBuilder()

object VectorDefaults {
    val defaultFillType = DefaultFillType
}

/** ImageVector.Builder(name, width, height, viewport...); the tint and blend mode stay the builder's defaults. */
class VectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, default: Int) {
    private val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fill = [fill]). */
        @JvmStatic
        fun addPath(vector: VectorBuilder, nodes: List<PathNode>, fill: Brush) {
            vector.builder.addPath(nodes, fill = fill)
        }
    }
}
