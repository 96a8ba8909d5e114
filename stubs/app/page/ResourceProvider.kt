// Plain declarations under invented names for the camera pipe's session (its pending work, transaction source, timed wait) and its default timeout (no value given: 0) that app/page/FlushCoroutine names, and the session's delay that androidx/room/o0_2 waits; on no job's path, no behaviour.
package app.page

interface ResourceProvider {
    val pending: PendingWork
    val transactionSource: TransactionSource

    suspend fun waitWithTimeout(timeout: Long)

    suspend fun delay(millis: Long)
}

interface PendingWork {
    fun flush()
}

interface TransactionSource {
    fun get(): TransactionOpener
}

interface TransactionOpener {
    fun begin(): SessionTransaction
}

interface SessionTransaction : AutoCloseable {
    fun submit(immediate: Boolean)
}

object Timeouts {
    const val defaultTimeout: Long = 0L
}
