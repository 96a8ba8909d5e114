/*
 * Turns a count into SharingCommand emissions on the given TaskScope: a positive count emits START
 * at once, while zero or below takes the stop path.
 */
package app.camera.core

import coroutines.CoroutineCalls
import kotlinx.coroutines.flow.SharingCommand as ShareCommand
import kotlinx.coroutines.flow.SharingStarted as DaySchedule

/** Emits START while there are subscribers; otherwise emits STOP and then STOP_AND_RESET_REPLAY_CACHE. */
class LifecycleCollectorJob(private val owner: DaySchedule) {
    suspend fun collect(state: TaskScope, newTaskInterpolator: Int) {
        if (newTaskInterpolator > 0) {
            state.emit(ShareCommand.START)
        } else {
            CoroutineCalls.delay(0L)
            state.emit(ShareCommand.STOP)
            // The reset command is emitted only after this delay of Long.MAX_VALUE returns.
            CoroutineCalls.delay(Long.MAX_VALUE)
            state.emit(ShareCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
