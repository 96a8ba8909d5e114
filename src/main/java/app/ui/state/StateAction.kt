package app.ui.state

import androidx.compose.runtime.MutableState

/**
 * MedicationScreenContent's dialog cancels (its `StateActionLambda`): 18 (the home's quick delete) and 26 (the
 * detail's delete) close the dialog (set false). The other callers of this shape take BooleanStateAction, whose 18
 * writes null, which the home's Boolean dialog state can't hold.
 */
class StateAction(private val case: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (case) {
            18, 26 -> (state as MutableState<Boolean>).value = false
        }
    }
}
