package app.ui.callbacks

import androidx.compose.runtime.MutableState

/**
 * A click that hands on a captured value, picked by [kind]: 12 calls [first] (a one-argument
 * function) with [second]; 13 sets the state [second] to [first].
 */
class ValueAction(val first: Any?, val kind: Int, val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> (first as (Any?) -> Unit)(second)
            else -> (second as MutableState<Any?>).value = first
        }
    }
}
