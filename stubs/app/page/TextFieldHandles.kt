// Plain declarations for the text field's value holder and its selection handle's semantics (Compose foundation's, internal there) that the ui text-field pieces name; on no job's path, no behaviour.
package app.page

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** The holder of the field's last value that KeyInputContent remembers. */
class TextFieldValueHolder

/** A selection handle's kind, position, anchor and visibility. */
class SelectionHandleInfo(val handle: ui.HandleKind, val position: Long, val anchor: Int, val visible: Boolean)

object SelectionHandles {
    val HandleInfoKey = SemanticsPropertyKey<SelectionHandleInfo>("SelectionHandleInfo")
}
