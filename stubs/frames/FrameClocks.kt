// Stand-in for Compose's frame clock of a coroutine context as the camera suspend block (app.camera.SuspendBlock case 27) calls it; hands on to the served MonotonicFrameClock.
package frames

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

class FrameClock(private val clock: MonotonicFrameClock) {
    suspend fun <R> withFrame(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
}

object FrameClocks {
    @OptIn(ExperimentalComposeApi::class)
    fun clockOf(context: CoroutineContext): FrameClock = FrameClock(context.monotonicFrameClock)
}
