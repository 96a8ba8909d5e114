// Plain declarations under R8's short names for the drag detector's gesture blocks, orientation and constant that TextFieldCoroutine's kinds 1 and 2 name; on no job's path, no behaviour.
package o1

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** The press gesture block of a drag observer. */
class n0_2(val state: ui.DragObserver, val extra: Any?) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {}
}

/** The drag gesture block: orientation, over-slop, start, drag, cancel and end callbacks. */
class x_2(
    val orientation: Any?, val overSlop: Any?, val first: Any?, val onStart: Any?,
    val onDrag: Any?, val onCancel: Any?, val onEnd: Any?, val last: Any?,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {}
}

object w_2 {
    @JvmField val h: Any? = null
}

object b0_2 {
    @JvmField val a: Any? = null
}
