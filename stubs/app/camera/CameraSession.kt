// Plain declarations under invented names for the camera pipe's session, its lock source, lock and token (an update of the token's one flag) that app/media/BatchRunner names; on no job's path, no behaviour.
package app.camera

interface CameraSession {
    val lockSource: LockSource
}

interface LockSource {
    fun current(): SessionLock
}

interface SessionLock {
    fun acquire(): SessionToken
}

interface SessionToken : AutoCloseable {
    fun update(enabled: Boolean)
}
