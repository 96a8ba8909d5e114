// Plain declarations under invented names for the capture session (its camera, pending completion and listener, runtime session, outputs), the session owner and the capture state that app/camera3/SessionCallback names; on no job's path, no behaviour.
package app.camera3

import app.camera.CameraConfig
import java.util.concurrent.Executor

interface SessionOwner {
    fun publish(outputs: List<Any?>)

    fun finish()
}

interface CaptureSession : SessionOwner {
    var vector: CompletionSignal?
    var listener: CancelHandle?
    var session: RuntimeSession?
    val config: Any?
    val executor: Executor?

    fun camera(): Any?

    fun invalidateSurface()

    fun runtimeSession(config: CameraConfig, executor: Executor): RuntimeSession
}

interface CompletionSignal {
    fun signalCompletion()
}

interface CancelHandle {
    fun cancel()
}

interface RuntimeSession {
    fun toOutput(): Any?
}

interface CaptureState {
    fun clear()
}
