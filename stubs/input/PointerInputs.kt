// Plain declarations for a pointer input node and a gesture block that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 22 to 24; on no job's path, no behaviour.
package input

import androidx.compose.ui.input.pointer.PointerInputScope

class GestureBlock(val first: Any?, val second: Any?, val tag: Int)

interface PointerHandlerNode {
    suspend fun handlePointerInput(scope: PointerInputScope)
}
