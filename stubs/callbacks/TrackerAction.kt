// Plain declaration for a drag tracker's start action that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 25; on no job's path, no behaviour.
package callbacks

class TrackerAction(val state: Any?, val tag: Int, val tracker: Any?)
