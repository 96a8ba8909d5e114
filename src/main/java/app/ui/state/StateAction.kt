package app.ui.state

import androidx.compose.runtime.MutableState

/** Click callbacks that write one state, picked by [case]: 12, 17, 18, 21 and 26 close (set false); 13 clears a choice (set null). */
class StateAction(private val case: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (case) {
            12, 17, 18, 21, 26 -> (state as MutableState<Boolean>).value = false
            13 -> (state as MutableState<Any?>).value = null
        }
    }
}
