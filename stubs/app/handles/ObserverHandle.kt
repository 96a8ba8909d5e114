// Plain declaration for the handle of a registered snapshot apply observer that SuspendBlock case 2 disposes; on no job's path, no behaviour.
package app.handles

class ObserverHandle(val kind: Int, val observer: Any?) {
    fun dispose() {}
}
