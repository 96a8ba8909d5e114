// Plain declarations under R8's short names for the WorkManager operation that TracingUtils returns (its state and future, the in-progress state c) and the resolver that runs the traced block on the executor; on no job's path, no behaviour.
package o6

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

open class z_2(@JvmField val state: Any?, @JvmField val result: Any?) {
    companion object {
        @JvmField
        val c: Any? = null
    }
}

class e0_2(val executor: Executor, val tracer: z_2, val label: String, val block: () -> Unit, val liveValue: Any) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = null
}
