// Plain declaration for the gesture loop (Compose foundation's forEachGesture) that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 23 and 24; on no job's path, no behaviour.
package gestureloops

import androidx.compose.ui.input.pointer.PointerInputScope
import input.GestureBlock

object GestureLoops {
    suspend fun forEachGesture(scope: PointerInputScope, block: GestureBlock) {}
}
