// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case, and whose termination DispatchRunnable's kind 22 logs; on no job's path, no behaviour.
package n0

/** A session state: c tells whether it is open. */
interface f2_2 {
    fun c(): Boolean
}

/** A deferrable surface: its lock a, use count b, closed flag c, termination future e and close e(); the counts m and l. */
interface z0_2 {
    val a: Any
    val b: Int
    val c: Boolean
    val e: java.util.concurrent.Future<*>
    fun e()

    companion object {
        val m = java.util.concurrent.atomic.AtomicInteger()
        val l = java.util.concurrent.atomic.AtomicInteger()
    }
}

/** A deferrable surface that was closed: g. */
class y0_2(val g: z0_2) : Exception()
