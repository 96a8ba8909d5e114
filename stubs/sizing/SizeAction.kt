// Plain declaration for an image request's size source action that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 12; on no job's path, no behaviour.
package sizing

class SizeAction(val tag: Int, val painter: Any?)
