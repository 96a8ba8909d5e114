// Plain declaration for the text fields' merged value writer (cases 27 and 28: the paywall key dialog's key-request form), which no first-commit file holds; writes the typed text into its state.
package app.screens

import androidx.compose.runtime.MutableState

class TextValueSetter(val kind: Int, private val state: MutableState<*>) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (state as MutableState<String>).value = text
    }
}
