// Plain declaration for an image request's target action that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 12; on no job's path, no behaviour.
package imagetarget

class TargetAction(val tag: Int, val painter: Any?)
