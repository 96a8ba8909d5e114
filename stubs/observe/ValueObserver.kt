// Plain declaration for a value observer holding its action that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 19; on no job's path, no behaviour.
package observe

class ValueObserver(val action: Any?)
