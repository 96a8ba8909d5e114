// Plain declaration for a drag's velocity tracker that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 25; on no job's path, no behaviour.
package tracking

class MotionTracker
