// Plain declarations for a modifier node tree's ancestor search and coordinates that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 28; on no job's path, no behaviour.
package nodes

import androidx.compose.ui.layout.LayoutCoordinates

object NodeTree {
    fun findAncestor(node: Any?, key: Any?): Any? = null

    fun coordinatesOf(node: Any?): LayoutCoordinates = throw UnsupportedOperationException("no layout")
}
