// Plain declaration for the chip's click that ComposeSlotLambda 0 names and no file holds: it selects its entry (writes it into the state); nothing constructs that lambda: on no job's path.
package app.actions

import androidx.compose.runtime.MutableState

class SelectionAction(private val item: String, val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<String?>).value = item
    }
}
