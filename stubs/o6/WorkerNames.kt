// Plain declarations under R8's short names for a worker, its result and the work logger step that l1.d_2's worker case and ResumableLambda's constraint cases name; on no job's path, no behaviour.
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
