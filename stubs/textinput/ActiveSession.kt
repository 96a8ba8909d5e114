// Plain declaration for a text input service's active session that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in its last case; on no job's path, no behaviour.
package textinput

class ActiveSession(val service: Any?, val connection: Any?)
