/*
 * Holds a text field's scroll offset and maximum as Compose float state and moves the offset so
 * the cursor stays in view. updateLayout is meant to run after each layout with the current cursor
 * rectangle. ScrollCheck reads both float states.
 */
package ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextRange
import saveable.SaveLambda
import saveable.SaverDefaults
import saver.CompositeSaver

class ScrollState(orientation: Orientation, initialOffset: Float) {
    val offsetState: MutableFloatState = mutableFloatStateOf(initialOffset)
    val maximumState: MutableFloatState = mutableFloatStateOf(0f)
    var previousCursorRect: Rect = Rect.Zero
    var previousSelection: TextRange = TextRange.Zero
    val orientationState: MutableState<Orientation> = mutableStateOf(orientation, androidx.compose.runtime.structuralEqualityPolicy())

    fun updateLayout(orientation: Orientation, cursorRect: Rect, containerSize: Int, textLayoutSize: Int) {
        // The maximum is content size minus viewport size; for example, 500 and 200 give 300.
        val h = (textLayoutSize - containerSize).toFloat()
        maximumState.floatValue = h
        var start = cursorRect.left
        val top = cursorRect.top
        val previous = previousCursorRect
        // Only a moved cursor triggers auto-scrolling; an unchanged cursor leaves the offset as it
        // is, apart from the clamp below.
        if (start != previous.left || top != previous.top) {
            val vertical = orientation == Orientation.Vertical
            if (vertical) {
                start = top
            }
            val end = if (vertical) cursorRect.bottom else cursorRect.right
            val cur = offsetState.floatValue
            val viewport = containerSize.toFloat()
            val visibleEnd = cur + viewport
            // Scroll just far enough to bring the cursor into view.
            val deltaY = if (end > visibleEnd || start < cur && end - start > viewport) end - visibleEnd
                else if (start < cur && end - start <= viewport) start - cur
                else 0f
            // Example: offset 100, viewport 200, cursor spanning 310 to 330. The end passes the
            // visible end of 300, so the offset grows by 30 to 130.
            offsetState.floatValue = offsetState.floatValue + deltaY
            previousCursorRect = cursorRect
        }
        // The clamp runs on every call, so a smaller maximum pulls the offset back into range.
        offsetState.floatValue = offsetState.floatValue.coerceIn(0f, h)
    }

    companion object {
        @JvmField
        val Saver: CompositeSaver

        init {
            val restore = RestoreLambdas.scrollState
            val save = SaveLambda(2, 2)
            val standard = SaverDefaults.standard
            Saver = CompositeSaver(save, 7, restore)
        }
    }
}
