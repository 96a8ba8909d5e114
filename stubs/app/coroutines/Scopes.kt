// Stand-in for kotlinx.coroutines' job of a context, coroutineScope and launch, as SuspendBlock cases 2, 9 and 10 call them in compiled form (a continuation last); hands on to them.
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

object Scopes {
    fun jobOf(context: CoroutineContext): Job = context.job

    fun coroutineScope(block: Any?, continuation: Continuation<*>): Any? =
        suspend { kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: Any?, block: Any?, defaults: Int): Job =
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
