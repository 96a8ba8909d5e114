// Plain declaration under an invented name for the drag end adapter that TextFieldCoroutine hands its drag detector; on no job's path, no behaviour.
package bridge

class EndAdapter(val kind: Int, val callback: ui.DragEventCallback)
