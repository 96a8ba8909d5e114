// Plain declaration under an invented name for the execution context that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package continuation

class ExecutionContext
