// Plain declaration under R8's short name for a gesture handler's coroutine (pointer scope, state, continuation, kind) that StateSyncCoroutine's unused gesture case launches; on no job's path, no behaviour.
package r3

class y2_2(val scope: Any?, val state: Any?, val completion: Any?, val kind: Int)
