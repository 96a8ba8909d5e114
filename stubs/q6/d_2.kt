// Plain declaration under R8's short name for the owner whose b takes a request (D) in DispatchRunnable's kind 27; on no job's path, no behaviour.
package q6

class d_2(@JvmField val b: Target) {
    interface Target {
        fun D(request: p6.j, kind: Int)
    }
}
