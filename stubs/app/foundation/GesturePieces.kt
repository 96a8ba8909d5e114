// Plain declarations for Compose foundation's gesture pieces (internal there) that SuspendBlock cases 4, 5 and 9 name: a gesture node, its handler and config, the pointer and press scopes, the tap loop block; on no job's path, no behaviour.
package app.foundation

import app.input.PointerInputScope
import kotlin.coroutines.Continuation

interface GestureConfig

interface PointerScope

interface GestureHandler {
    var pendingState: Any?
    fun awaitGesture(onEvent: Any?, onEnd: Any?, continuation: Continuation<*>): Any?
}

abstract class GestureNode {
    companion object {
        fun initialState(node: GestureNode, config: GestureConfig): Any? = null
    }
}

class PressCallback(val kind: Int, val state: Any?) : (Any?) -> Any? {
    override fun invoke(offset: Any?): Any? = Unit
}

class PressScope(val scope: PointerInputScope)

class TapGestureBlock(val scope: Any?, val onGesture: Any?, val onPress: Any?, val pressScope: PressScope, val completion: Continuation<*>?)
