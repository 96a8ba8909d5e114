/*
 * Suspending pointer-input block that drives one DragObserver, with the gesture handling chosen by
 * kind. Kind 0 runs a PointerGestureTask inside a child coroutine scope. Kind 1 awaits each
 * gesture with a handler built from the observer. Any other kind wires start, drag, end and cancel
 * callbacks into the per-gesture loop.
 */
package ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import bridge.EndAdapter
import handlers.DragDeltaHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import pointer.PointerGestureTask
import wrap.StartAdapter

class TextFieldCoroutine(val view: PointerInputScope, val state: DragObserver, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> coroutineScope(PointerGestureTask(view, state, null, 1))
            1 -> view.awaitEachGesture(o1.n0_2(state, null))
            else -> {
                val onDragStart = DragStartCallback(state, 0)
                val onDragEnd = DragEventCallback(state, 0)
                val onDragCancel = DragEventCallback(state, 1)
                val onDrag = DragDeltaHandler(20, state)
                val gestureConstant = o1.b0_2.a
                val startAdapter = StartAdapter(2, onDragStart)
                val endAdapter = EndAdapter(20, onDragEnd)
                // A fresh mutable float reference is made on each invocation and handed to the
                // gesture handler.
                val overSlop = kotlin.jvm.internal.Ref.FloatRef()
                view.awaitEachGesture(
                    o1.x_2(o1.w_2.h, overSlop, null, startAdapter, onDrag, onDragCancel, endAdapter, null)
                )
            }
        }
    }
}
