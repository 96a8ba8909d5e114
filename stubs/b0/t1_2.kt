// Plain declaration under R8's short name for the quirk registry (its lock b and map h) that DispatchRunnable's kind 18 clears; on no job's path, no behaviour.
package b0

class t1_2 {
    @JvmField val b = Any()
    @JvmField val h = HashMap<Any?, Any?>()
}
