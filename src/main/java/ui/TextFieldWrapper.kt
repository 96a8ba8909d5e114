/*
 * Restart lambda that calls TextFieldBoxWrapper again with the stored state and singleLine,
 * setting the low bit of the saved changed flags.
 */
package ui

import androidx.compose.runtime.Composer
import f2.RestartFlags.update as updateChangedFlags
import app.page.TextFieldState

class TextFieldWrapper(val state: TextFieldState, val singleLine: Boolean, val changedInt: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, iter: Int) {
        val flags = updateChangedFlags(changedInt or 1)
        TextFieldBoxWrapper(state, singleLine, composer, flags)
    }
}
