// Plain declarations for the text field's internal pieces (Compose foundation's, internal there) that the first commit's ui text-field files name and no file holds: the field's state, edit history, key handling, semantics actions, drag callbacks, handle kind and the inline children's measure policy; on no job's path, no behaviour.
package ui

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.page.TextFieldState
import app.page.TextFieldValueHolder

/** The core text field's state. */
interface CoreTextFieldState {
    val textDelegate: app.text.TextDelegate
}

/** The field's undo history. */
interface EditHistory

/** The key state that KeyInputContent remembers. */
class KeyState

/** The field's key handler: process answers whether it took the key. */
class KeyEventHandler(
    val fieldState: CoreTextFieldState, val state: TextFieldState, val value: TextFieldValue, val editable: Boolean,
    val singleLine: Boolean, val holder: TextFieldValueHolder, val offsetMapping: OffsetMapping, val history: EditHistory,
    val keyState: KeyState, val onValueChange: (TextFieldValue) -> Unit, val imeAction: Int,
) {
    fun process(event: KeyEvent): Boolean = false
}

/** A semantics action on the field's state: its layout query (kind 2) or its set-text action. */
class StateSemanticsAction private constructor(val state: CoreTextFieldState, val kind: Int, val receiver: SemanticsPropertyReceiver?) : (Any?) -> Boolean {
    constructor(state: CoreTextFieldState, kind: Int) : this(state, kind, null)
    constructor(state: CoreTextFieldState, receiver: SemanticsPropertyReceiver) : this(state, -1, receiver)

    override fun invoke(arg: Any?): Boolean = false
}

/** The set-selection semantics action. */
class SetSelectionAction(
    val offsetMapping: OffsetMapping, val enabled: Boolean, val value: TextFieldValue, val manager: TextFieldState, val state: CoreTextFieldState,
) : (Int, Int, Boolean) -> Boolean {
    override fun invoke(start: Int, end: Int, relative: Boolean): Boolean = false
}

/** The selection manager's semantics actions (paste, long click, copy, cut by kind). */
class SelectionManagerAction(val manager: TextFieldState, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = false
}

/** The drag observer of the field's pointer input. */
interface DragObserver

/** The drag start callback of a drag observer. */
class DragStartCallback(val state: DragObserver, val kind: Int)

/** The drag end (kind 0) and cancel (kind 1) callbacks of a drag observer. */
class DragEventCallback(val state: DragObserver, val kind: Int)

/** The kinds of selection handle. */
enum class HandleKind { Cursor }

/** The measure policy of a text's inline children. */
object InlineMeasurePolicy {
    lateinit var shared: MeasurePolicy
}
