// Plain declarations under invented names for a camera library's direct executor and future builder (from a completer's resolver) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.futures

import app.future.AsyncResult
import app.resolve.Resolver
import java.util.concurrent.Executor

object DirectExecutor {
    fun get(): Executor = throw UnsupportedOperationException("no camera")
}

object FutureBuilder {
    fun create(resolver: Resolver): AsyncResult = throw UnsupportedOperationException("no camera")
}
