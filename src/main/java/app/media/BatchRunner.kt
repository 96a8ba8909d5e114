/*
 * Combines several flows into snapshots of their latest values. run starts one coroutine per flow
 * in the given scope, and each coroutine sends index-tagged values into a shared channel. run then
 * drains that channel in passes into a slot array and calls transform on the collector after each
 * pass once every slot holds a value. The channel closes when the last of these coroutines ends,
 * which ends run. applyAfterPending waits for all pending jobs, then holds a token from the
 * session's lock source while updating it.
 */
package app.media

import app.camera.CameraSession
import logging.Logger
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects every flow in [flows] and hands the latest value of each one to [transform]
 * once all of them have emitted at least once.
 */
class BatchRunner<R, T>(
    private val collector: FlowCollector<R>,
    private val arrayFactory: () -> Array<T?>?,
    private val transform: suspend FlowCollector<R>.(Array<T>) -> Unit,
    private val flows: Array<out Flow<T>>,
    private val scope: CoroutineScope,
) {

    /**
     * Returns only after every collecting coroutine has finished and the channel has been drained.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val size = flows.size
        // With no flows, transform is never called.
        if (size == 0) return

        val latestValues = arrayOfNulls<Any?>(size)
        // A sentinel marks slots with no value yet, so a flow that emits null still counts as
        // having emitted.
        latestValues.fill(FlowSymbols.UNINITIALIZED, 0, size)
        val resultChannel = Channel<IndexedValue<Any?>>(size)
        val nonClosed = AtomicInteger(size)
        var remainingAbsentValues = size
        for (i in 0 until size) {
            scope.launch {
                try {
                    flows[i].collect { value -> resultChannel.send(IndexedValue(i, value)) }
                } finally {
                    // This sits in finally, so the last coroutine to finish closes the channel
                    // even if its collect throws or is cancelled.
                    if (nonClosed.decrementAndGet() == 0) {
                        resultChannel.close()
                    }
                }
            }
        }

        // Values drained in one pass share an epoch; a second value for the same slot ends the pass.
        val lastReceivedEpoch = ByteArray(size)
        var currentEpoch: Byte = 0
        while (true) {
            ++currentEpoch
            // A closed, drained channel yields null here and ends the loop.
            var element = resultChannel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = element.index
                val previous = latestValues[index]
                latestValues[index] = element.value
                if (previous === FlowSymbols.UNINITIALIZED) remainingAbsentValues--
                if (lastReceivedEpoch[index] == currentEpoch) break
                lastReceivedEpoch[index] = currentEpoch
                // The non-suspending receive ends the pass as soon as the channel is momentarily
                // empty.
                element = resultChannel.tryReceive().getOrNull() ?: break
            }

            if (remainingAbsentValues == 0) {
                val results = arrayFactory()
                if (results == null) {
                    // Without a factory array, transform gets the live slot array, which later
                    // passes keep overwriting.
                    collector.transform(latestValues as Array<T>)
                } else {
                    latestValues.copyInto(results as Array<Any?>)
                    collector.transform(results as Array<T>)
                }
            }
        }
    }

}

suspend fun applyAfterPending(pending: List<Deferred<*>>, session: CameraSession, mode: Int) {
    Logger.isLoggable(3, "CXCP")
    pending.awaitAll()
    Logger.isLoggable(3, "CXCP")
    Logger.isLoggable(3, "CXCP")
    session.lockSource.current().acquire().use { token ->
        Logger.isLoggable(3, "CXCP")
        // The token receives true only when mode is 0.
        token.update(mode == 0)
        Logger.isLoggable(3, "CXCP")
    }
}
