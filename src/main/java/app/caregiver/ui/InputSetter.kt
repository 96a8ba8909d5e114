/*
 * Callback that writes each new string into the text state and clears the error state, so typing
 * dismisses a shown error.
 */
package app.caregiver.ui

import androidx.compose.runtime.MutableState

internal class InputSetter(
    private val text: MutableState<String?>,
    private val error: MutableState<String?>,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        text.value = it
        error.value = null
    }
}
