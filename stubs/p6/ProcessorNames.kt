// Plain declarations under R8's short names for a processor, its listeners and a request that DispatchRunnable's kinds 25 and 27 name; on no job's path, no behaviour.
package p6

/** A processor: its lock k and listeners j. */
class e_2 {
    @JvmField val k = Any()
    @JvmField val j = ArrayList<Any?>()
}

/** A listener: d hears a request's end. */
interface b_2 {
    fun d(request: w6.n_2, flag: Boolean)
}

class j
