// Plain declarations for Compose foundation's bring-into-view requester node and its parents that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 28; on no job's path, no behaviour.
package viewport

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import ui.BoundsProvider

abstract class RequesterNode {
    abstract val isAttached: Boolean
    abstract val baseNode: Modifier.Node

    companion object {
        val KEY = Any()
    }
}

interface ViewportParent {
    suspend fun bringIntoView(coordinates: LayoutCoordinates, bounds: BoundsProvider)
}

class DefaultViewportParent(val node: RequesterNode) : ViewportParent {
    override suspend fun bringIntoView(coordinates: LayoutCoordinates, bounds: BoundsProvider) {}
}
