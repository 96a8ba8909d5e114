/*
 * Fills in the accessibility semantics of a core text field: text, selection, editable, disabled
 * and password flags, and actions that forward to the field state or the selection manager. Which
 * actions are exposed depends on enabled, isPassword and whether the selection is collapsed.
 * SetText, InsertTextAtCursor, CutText and PasteText appear only when the field is enabled.
 */
package ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.getTextLayoutResult
import androidx.compose.ui.semantics.isEditable
import androidx.compose.ui.semantics.textSelectionRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import app.page.TextFieldState
import handlers.InsertTextHandler
import handlers.StateCallback

class TextFieldContent(
    val transformedText: TransformedText,
    val value: TextFieldValue,
    val enabled: Boolean,
    val isPassword: Boolean,
    val imeOptions: ImeOptions,
    val state: CoreTextFieldState,
    val offsetMapping: OffsetMapping,
    val manager: TextFieldState,
    val focusRequester: FocusRequester
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The text is taken from the transformed text, while the selection range comes from the
        // raw value.
        receiver.editableText = transformedText.text
        val selection = value.selection
        receiver.textSelectionRange = selection
        if (!enabled) {
            receiver[SemanticsProperties.Disabled] = Unit
        }
        if (isPassword) {
            receiver[SemanticsProperties.Password] = Unit
        }
        // isEditable follows enabled, so a disabled field is reported as both disabled and not
        // editable.
        receiver.isEditable = enabled
        receiver.getTextLayoutResult(action = StateSemanticsAction(state, 2))
        if (enabled) {
            val pa = StateSemanticsAction(state, receiver)
            receiver[SemanticsActions.SetText] = AccessibilityAction(null, pa)
            val pb = InsertTextHandler(enabled, state, receiver, value)
            receiver[SemanticsActions.InsertTextAtCursor] = AccessibilityAction(null, pb)
        }
        // Unlike the editing actions, SetSelection is registered whatever the value of enabled.
        val pc = SetSelectionAction(offsetMapping, enabled, value, manager, state)
        receiver[SemanticsActions.SetSelection] = AccessibilityAction(null, pc)
        val pd = StateCallback(state, 13, imeOptions)
        // The IME action is published next to an OnImeAction handler that receives the same
        // options.
        receiver[SemanticsProperties.ImeAction] = imeOptions.imeAction
        receiver[SemanticsActions.OnImeAction] = AccessibilityAction(null, pd)
        val pe = StateCallback(state, 14, focusRequester)
        receiver[SemanticsActions.OnClick] = AccessibilityAction(null, pe)
        // The number passed to SelectionManagerAction picks the operation: here 0 is paste, 1 is
        // long click, 2 is copy and 3 is cut.
        val pf = SelectionManagerAction(manager, 1)
        receiver[SemanticsActions.OnLongClick] = AccessibilityAction(null, pf)
        // Copy and cut only make sense for a visible, non-empty selection.
        if (!selection.collapsed && !isPassword) {
            val ph = SelectionManagerAction(manager, 2)
            receiver[SemanticsActions.CopyText] = AccessibilityAction(null, ph)
            if (enabled) {
                val pi = SelectionManagerAction(manager, 3)
                receiver[SemanticsActions.CutText] = AccessibilityAction(null, pi)
            }
        }
        if (enabled) {
            val pg = SelectionManagerAction(manager, 0)
            receiver[SemanticsActions.PasteText] = AccessibilityAction(null, pg)
        }
    }
}
