// Plain declarations for what a merged lambda (NavGraphLambda case 2) names: a value source, and a coroutine launch that hands on to kotlinx's.
package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface ResultSource {
    fun currentValue(): Any?
}

object TaskLaunch {
    /** launch with the compiled call's default mask: a null context or start takes launch's default. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun start(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}
