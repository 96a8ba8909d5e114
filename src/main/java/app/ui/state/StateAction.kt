package app.ui.state

import androidx.compose.runtime.MutableState

/** Click callbacks that write one state, picked by [case]: 17, 18 and 26 close (set false). */
class StateAction(private val case: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (case) {
            17, 18, 26 -> (state as MutableState<Boolean>).value = false
        }
    }
}
