// Plain declaration under R8's short name for the snapshot read observer that CoroutineStateMachine's snapshot watcher makes; on no job's path, no behaviour.
package b3

class a_2(@JvmField val kind: Int, @JvmField val target: Any?)
