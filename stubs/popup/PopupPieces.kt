// Plain declarations for a popup's host view and its frame action that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 27; on no job's path, no behaviour.
package popup

import android.view.View

object FrameActions {
    val onFrame: (Long) -> Unit = {}
}

class PopupHost(val view: View) {
    val locationOnScreen = IntArray(2)

    fun updatePosition() {}
}
