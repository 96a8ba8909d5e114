// Plain declaration for the camera's reset coroutine that a merged lambda (NavGraphLambda case 2) starts; on no job's path, no behaviour.
package runtime

import capture.CaptureRequest
import capture.CaptureSession
import capture.CaptureTarget
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER")
class ResetRoutine(session: CaptureSession, target: CaptureTarget, request: CaptureRequest, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
