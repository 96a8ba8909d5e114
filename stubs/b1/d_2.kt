// Plain declaration under R8's short name for the observer handle that CoroutineStateMachine's snapshot watcher disposes; on no job's path, no behaviour.
package b1

class d_2(@JvmField val kind: Int, @JvmField val target: Any?) {
    fun d() {}
}
