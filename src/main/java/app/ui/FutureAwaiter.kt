/*
 * Lets coroutine code suspend on a Guava ListenableFuture. A future that is already done is read
 * at once. Otherwise a listener resumes the coroutine when the future completes. Failures are
 * rethrown as the cause of the ExecutionException, and cancellation is passed both ways between
 * the future and the coroutine.
 */
package app.ui

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.common.util.concurrent.ListenableFuture

object FutureAwaiter {
    suspend fun <T> ListenableFuture<T>.awaitFuture(): T {
        try {
            // The fast path skips the listener; the future is done, but get can still report a
            // pending thread interrupt.
            if (isDone) return getUninterruptibly()
        } catch (ex: ExecutionException) {
            throw ex.cause!!
        }
        return suspendCancellableCoroutine { cont ->
            addListener({
                // Runnable::run runs the listener on whichever thread completes the future, and
                // get does not block there because the future is done; a cancelled future cancels
                // the coroutine.
                try { cont.resume(get()) } catch (ex: ExecutionException) { cont.resumeWithException(ex.cause ?: ex) } catch (ex: CancellationException) { cont.cancel(ex) }
            }, Runnable::run)
            // Cancelling the waiting coroutine also cancels the future
            cont.invokeOnCancellation { cancel(false) }
        }
    }

    // Reads a finished future, retrying on interruption and restoring the interrupt flag afterwards
    private fun <T> Future<T>.getUninterruptibly(): T {
        var interrupted = false
        try {
            while (true) {
                try {
                    return get()
                } catch (ex: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // The interrupt was consumed by the retry, so it is set again for callers higher up.
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
