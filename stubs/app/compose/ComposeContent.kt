// Plain declaration for the future's resolver of a coroutine launched as a ListenableFuture (context, start, block) that ViewHelpers hands ComposeRuntime; on no job's path, no behaviour.
package app.compose

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart

class ComposeContent(val context: CoroutineContext, val start: CoroutineStart, val block: (Any?, Any?) -> Any?) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = null
}
