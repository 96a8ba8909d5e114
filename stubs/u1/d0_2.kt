// Plain declaration under R8's short name for a gesture handler's coroutine (pointer scope, observer, continuation, kind) that StateSyncCoroutine's unused gesture case launches; on no job's path, no behaviour.
package u1

class d0_2(val scope: Any?, val observer: Any?, val completion: Any?, val kind: Int)
