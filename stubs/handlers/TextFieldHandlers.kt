// Plain declarations under invented names for the text field's handle drawer, its insert-text, IME and click semantics actions and its drag delta callback, which the ui text-field pieces name; on no job's path, no behaviour.
package handlers

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue

/** Draws the cursor handle's image, tinted. */
class HandleDrawer(val size: Float, val image: ImageBitmap?, val filter: ColorFilter) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {}
}

/** The insert-text-at-cursor semantics action. */
class InsertTextHandler(val enabled: Boolean, val state: ui.CoreTextFieldState, val receiver: SemanticsPropertyReceiver, val value: TextFieldValue) : (Any?) -> Boolean {
    override fun invoke(text: Any?): Boolean = false
}

/** The IME action (kind 13) and click (kind 14) semantics actions on the field's state. */
class StateCallback(val state: ui.CoreTextFieldState, val kind: Int, val extra: Any?) : () -> Boolean {
    override fun invoke(): Boolean = false
}

/** The drag delta callback of a drag observer. */
class DragDeltaHandler(val kind: Int, val state: ui.DragObserver)
