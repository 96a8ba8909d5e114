// Plain declarations for the camera capture pipeline that a merged lambda (NavGraphLambda case 2) names; on no job's path, no behaviour.
package capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

interface CaptureHost {
    val scope: CoroutineScope
}

interface CaptureSession {
    val host: CaptureHost
}

interface CaptureResult {
    fun cancel(cause: CancellationException)

    fun fail(cause: Throwable)

    fun complete(value: Any?)
}

interface CaptureRequest {
    val result: CaptureResult
}

interface CaptureTarget
