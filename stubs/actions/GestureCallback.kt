// Plain declaration for a gesture callback that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 24; on no job's path, no behaviour.
package actions

class GestureCallback(val tag: Int, val target: Any?)
