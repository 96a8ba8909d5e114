// Plain declarations for what the paywall key dialog's key-request form names and no first-commit file holds: its third field's value writer (InputValueSetter 1) and its fields' labels (DirectKeyDialogTexts, none given); on no job's path.
package app.caregiver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class InputValueSetter(val kind: Int, private val state: MutableState<*>) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (state as MutableState<String>).value = text
    }
}

object DirectKeyDialogTexts {
    val firstLabel: (@Composable () -> Unit)? = null
    val firstPlaceholder: (@Composable () -> Unit)? = null
    val secondLabel: (@Composable () -> Unit)? = null
    val secondPlaceholder: (@Composable () -> Unit)? = null
    val thirdLabel: (@Composable () -> Unit)? = null
    val thirdPlaceholder: (@Composable () -> Unit)? = null
}
