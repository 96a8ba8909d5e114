/*
 * Restart lambda that composes TextFieldBox again with the stored modifier and defaults, setting
 * the low bit of the saved changed flags.
 */
package ui

import androidx.compose.runtime.Composer
import f2.RestartFlags.update as updateChangedFlags
import androidx.compose.ui.Modifier

class KeyEventContent(val modifier: Modifier, val changed: Int, val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        TextFieldBox(modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
