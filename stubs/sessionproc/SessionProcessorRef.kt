// Plain declaration under an invented name for the session processor that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package sessionproc

class SessionProcessorRef
