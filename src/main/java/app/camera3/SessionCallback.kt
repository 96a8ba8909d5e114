/*
 * Reacts to a session event by rebuilding outputs for one of two owner types chosen by kind: 0
 * treats target as a CaptureSession with a CaptureState payload, and any other value treats it as
 * a PreviewPage with a Size payload. Both branches publish the new outputs before calling finish.
 */
package app.camera3

import android.util.Size
import app.camera.CameraConfig
import app.camera.SessionEvent
import app.camera.SessionListener
import app.page.PreviewPage
import app.util.ThreadGuard
import java.util.List as SingletonLists

/** Rebuilds the session outputs of [target] when a session event arrives; [kind] selects the owner type. */
class SessionCallback(
    val target: SessionOwner,
    val payload: Any,
    val kind: Int,
) : SessionListener {
    override fun onEvent(event: SessionEvent) {
        when (kind) {
            0 -> with(target as CaptureSession) {
                val state = payload as CaptureState
                // Does nothing when the capture session has no camera. Otherwise the pending
                // vector is signalled and the listener cancelled and cleared before the state is
                // reset and the surface invalidated.
                if (camera() != null) {
                    ThreadGuard.check()
                    vector?.let { it.signalCompletion(); vector = null }
                    listener?.let { it.cancel(); listener = null }
                    state.clear()
                    invalidateSurface()
                    // Fails if executor is null; config must be a CameraConfig.
                    val created = runtimeSession(config as CameraConfig, executor!!)
                    session = created
                    publish(listOf(created.toOutput()))
                    finish()
                }
            }
            else -> {
                val page = target as PreviewPage
                val size = payload as Size
                page.publish(SingletonLists.of(page.resolve(size).outputs()))
                page.finish()
            }
        }
    }
}
