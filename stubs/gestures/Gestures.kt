// Plain declarations for Compose foundation's drag session, its state callbacks and tap detection that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 18 and 25; on no job's path, no behaviour.
package gestures

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import ui.TapAction

class StateCallback(val state: Any?, val tag: Int)

class GestureSession(vararg val parts: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

object TapGestures {
    suspend fun detectTaps(scope: PointerInputScope, action: TapAction) {}
}
