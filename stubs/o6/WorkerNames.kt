// Plain declaration for a name that a merged suspend block, l1.d_2, names in its worker (else) case; on no job's path, no behaviour.
package o6

import java.util.concurrent.Future

/** A worker: startWork hands its future. */
abstract class w_2 {
    abstract fun startWork(): Future<*>
}

/** A worker's result. */
open class v_2

object x_2 {
    /** The work logger. */
    @JvmStatic
    fun c(): Any? = null
}
