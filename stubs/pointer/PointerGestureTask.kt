// Plain declaration under an invented name for the pointer gesture task that TextFieldCoroutine's kind 0 runs in a coroutine scope; on no job's path, no behaviour.
package pointer

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class PointerGestureTask(val view: PointerInputScope, val state: ui.DragObserver, val extra: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
