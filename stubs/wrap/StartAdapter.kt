// Plain declaration under an invented name for the drag start adapter that TextFieldCoroutine hands its drag detector; on no job's path, no behaviour.
package wrap

class StartAdapter(val kind: Int, val callback: ui.DragStartCallback)
