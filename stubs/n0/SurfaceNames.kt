// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case, and whose termination DispatchRunnable's kind 22 logs; on no job's path, no behaviour.
package n0

/** A session state: c tells whether it is open; a adds a config, b builds it (app/camera/BackgroundTask's case 12). */
interface f2_2 {
    fun c(): Boolean

    fun a(config: g2_2)

    fun b(): g2_2

    companion object {
        operator fun invoke(): f2_2 = throw UnsupportedOperationException("no camera")
    }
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
