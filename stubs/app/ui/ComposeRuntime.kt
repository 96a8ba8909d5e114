// Stand-in under an invented name for androidx.concurrent's CallbackToFutureAdapter.getFuture, as TracingUtils and ViewHelpers call it; hands on to it.
package app.ui

import androidx.concurrent.futures.CallbackToFutureAdapter

object ComposeRuntime {
    fun <T> compose(resolver: CallbackToFutureAdapter.Resolver<T>) = CallbackToFutureAdapter.getFuture(resolver)
}
