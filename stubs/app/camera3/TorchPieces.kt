// Plain declarations under invented names for a camera holder and its session (R8's short members b and j) that StateResetAction's case 2 toggles; on no job's path, no behaviour.
package app.camera3

interface ValueHolder {
    fun b(): CameraSession?
}

interface CameraSession {
    fun j(enabled: Boolean)
}
