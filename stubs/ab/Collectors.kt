// Plain declarations under R8's short names for the flow collectors and the predicate that ResumableLambda's cases hand to flows (a recomposer's state, a state flow, an interaction source), and a text layout's value; on no job's path, no behaviour.
package ab

import kotlinx.coroutines.flow.FlowCollector

class v0(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arity: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = false
}

class w_2(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

class y_2(@JvmField val interactions: Any?, @JvmField val kind: Int, @JvmField val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
