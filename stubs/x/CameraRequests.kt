// Plain declarations under R8's short names for a camera pipe's request controller, its current graph and a queued request, as CoroutineStateMachine's reconcile and drain name them; on no job's path, no behaviour.
package x

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

abstract class t1_2 {
    abstract val c: Mutex
    abstract val d: d2_2?
    abstract val e: java.util.Queue<Any?>

    companion object {
        @JvmStatic
        fun a(controller: t1_2, request: q1_2, current: d2_2): Deferred<*> = throw UnsupportedOperationException("no camera")
    }
}

abstract class d2_2 {
    abstract fun b(): Boolean
}

abstract class q1_2
