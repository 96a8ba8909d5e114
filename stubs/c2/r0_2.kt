// Plain declaration under R8's short name for the snapshot apply observer that CoroutineStateMachine's snapshot watcher makes; on no job's path, no behaviour.
package c2

class r0_2(@JvmField val kind: Int, @JvmField val target: Any?)
