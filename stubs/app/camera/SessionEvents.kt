// Plain declarations under invented names for the camera configuration and the session event with its listener that app/camera3/SessionCallback names; on no job's path, no behaviour.
package app.camera

class CameraConfig

class SessionEvent

interface SessionListener {
    fun onEvent(event: SessionEvent)
}
