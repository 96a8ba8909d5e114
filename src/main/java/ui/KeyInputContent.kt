/*
 * Builds the onKeyEvent modifier for a text field. A value holder and a key state are remembered
 * across recompositions and combined with the current field inputs in a KeyEventHandler. That
 * handler's process method becomes the key callback. A new handler is made on every call, but the
 * remembered callback reference is replaced only when the composer reports the handler as changed.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.page.TextFieldState
import app.page.TextFieldValueHolder

class KeyInputContent(
    val fieldState: CoreTextFieldState,
    val state: TextFieldState,
    val value: TextFieldValue,
    val editable: Boolean,
    val singleLine: Boolean,
    val offsetMapping: OffsetMapping,
    val history: EditHistory,
    val onValueChange: (TextFieldValue) -> Unit,
    val imeAction: Int
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(851809892)
        var holder = composer.rememberedValue()
        if (holder === Composer.Empty) {
            holder = TextFieldValueHolder()
            composer.updateRememberedValue(holder)
        }
        val valueHolder = holder as TextFieldValueHolder
        // Remembered slots are read in order, so the holder slot must be read before the key-state
        // slot on every composition.
        var keyStateValue = composer.rememberedValue()
        if (keyStateValue === Composer.Empty) {
            keyStateValue = KeyState()
            composer.updateRememberedValue(keyStateValue)
        }
        val keyState = keyStateValue as KeyState
        val keyCompose = KeyEventHandler(
            fieldState, state, value, editable, singleLine, valueHolder,
            offsetMapping, history, keyState, onValueChange, imeAction
        )
        val changedHandler = composer.changed(keyCompose)
        var reference = composer.rememberedValue()
        if (changedHandler || reference === Composer.Empty) {
            reference = keyCompose::process
            composer.updateRememberedValue(reference)
        }
        @Suppress("UNCHECKED_CAST")
        val result = Modifier.onKeyEvent(reference as (KeyEvent) -> Boolean)
        composer.endReplaceGroup()
        return result
    }
}
