// Plain declaration under R8's short name for the run state (shut down) that app/camera/core/CameraStateChecker names; on no job's path, no behaviour.
package runstate

enum class RunState { ShutDown }
