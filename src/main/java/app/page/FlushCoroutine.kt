/*
 * Waits for every source job to finish, optionally flushes the session's pending work, then either
 * submits one transaction or, when delayed in mode 0, waits on the session for the default
 * timeout.
 */
package app.page

import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

class FlushCoroutine(
    private val sources: List<Job>,
    private val flushFirst: Boolean,
    private val session: ResourceProvider,
    private val flushOnly: Boolean,
    private val delayed: Boolean,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger.isLoggable(3, "CXCP")
        // Wait until every source has finished
        sources.joinAll()
        Logger.isLoggable(3, "CXCP")
        if (flushFirst) {
            Logger.isLoggable(3, "CXCP")
            session.pending.flush()
            Logger.isLoggable(3, "CXCP")
        }
        // When flushOnly is set, delayed is ignored, and submit receives true only when mode is 0.
        if (flushOnly) {
            Logger.isLoggable(3, "CXCP")
            // The opened transaction is closed once submitted
            session.transactionSource.get().begin().use { transaction ->
                transaction.submit(mode == 0)
            }
        } else {
            // Any mode other than 0 skips the wait and returns after the joins and the optional
            // flush.
            if (delayed && mode == 0) {
                Logger.isLoggable(3, "CXCP")
                Timeouts.defaultTimeout.also { timeout ->
                    session.waitWithTimeout(timeout)
                }
                Logger.isLoggable(3, "CXCP")
            }
        }
    }
}
