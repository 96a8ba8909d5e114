// Plain declaration for the gesture loop (Compose foundation's awaitEachGesture) that SuspendBlock case 5 calls in compiled form; on no job's path, no behaviour.
package app.gestures

import app.input.PointerInputScope
import kotlin.coroutines.Continuation

object GestureLoops {
    fun awaitEachGesture(scope: PointerInputScope, block: Any?, continuation: Continuation<*>): Any? = Unit
}
