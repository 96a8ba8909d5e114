// Plain declarations for the tap, drag tracker and bounds actions that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 18, 25 and 28; on no job's path, no behaviour.
package ui

class TapAction(val tag: Int, val target: Any?)

class TrackerUpdate(val tracker: Any?, val tag: Int, val state: Any?)

class TrackerFinish(val tracker: Any?, val tag: Int, val state: Any?)

fun interface BoundsProvider {
    fun bounds(): Any?
}
