// Plain declarations under R8's short names for the WorkManager operation that TracingUtils returns (its in-progress state c), the resolver that runs the traced block on the executor, and the logger step that ResumableLambda's constraint cases call; on no job's path, no behaviour.
package o6

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

open class z_2 {
    companion object {
        @JvmField
        val c: Any? = null
    }
}

class e0_2(val executor: Executor, val tracer: z_2, val label: String, val block: () -> Unit, val liveValue: Any) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = null
}

/** Plain declaration under R8's short name for the log step that ResumableLambda's connectivity cases call; no behaviour. */
object x_2 {
    @JvmStatic
    fun c() {}
}
