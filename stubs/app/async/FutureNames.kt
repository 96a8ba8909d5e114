// Plain declarations under invented names for a camera library's async function and its completed empty result that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.async

import app.future.AsyncResult

interface FutureFunction {
    fun apply(input: Any?): AsyncResult
}

object ImmediateResult {
    val EMPTY: AsyncResult get() = throw UnsupportedOperationException("no camera")
}
