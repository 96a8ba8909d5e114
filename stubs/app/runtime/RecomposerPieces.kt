// Plain declarations for Compose's recomposer internals (androidx.compose.runtime, private there) that SuspendBlock cases 1, 2, 3 and 7 name: the recomposer's lock, runner job and running set, its info, the frame clock, the effects' snapshot flow, a suspend body; on no job's path, no behaviour.
package app.runtime

import app.flow.EventFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

interface SuspendBody

interface RecomposeBlock

interface FrameClock {
    fun awaitFrame(callback: Any?, continuation: Continuation<*>): Any?
}

abstract class RecomposerInfo {
    companion object {
        fun removeRunning(info: RecomposerInfo) {}
    }
}

abstract class RunningSet {
    abstract val value: Any?
    abstract fun updateState(expected: Any?, update: Any?): Boolean
}

abstract class Recomposer {
    abstract val stateLock: Any
    abstract val closeCause: Throwable?
    abstract val stateFlow: StateFlow<Any?>
    abstract var runnerJob: Job?
    abstract val info: RecomposerInfo
    abstract fun updateStateLocked()
    abstract fun compositionsLocked(): List<Any?>

    companion object {
        lateinit var runningRecomposers: RunningSet
    }
}

abstract class Effects {
    companion object {
        fun snapshotFlow(block: Any?): EventFlow = throw UnsupportedOperationException("no snapshot flow")
        fun frameClockOf(context: CoroutineContext): FrameClock = throw UnsupportedOperationException("no frame clock")
    }
}
