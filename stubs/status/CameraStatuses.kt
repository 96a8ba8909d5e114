// Plain declarations under R8's short names for the status classes (done, error, the shared idle instance) that app/camera/core/CameraStateChecker names; on no job's path, no behaviour.
package status

class DoneStatus

class ErrorStatus

class IdleStatus {
    companion object {
        val instance = IdleStatus()
    }
}
