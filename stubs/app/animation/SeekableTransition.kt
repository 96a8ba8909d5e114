// Plain declarations for Compose animation's seekable transition and its seek animation (androidx.compose.animation.core, internal there) that SuspendBlock case 3 names; on no job's path, no behaviour.
package app.animation

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.coroutines.sync.MutexLock
import kotlin.coroutines.Continuation

class FloatVector(var value: Float) {
    operator fun set(index: Int, value: Float) {
        this.value = value
    }
}

interface SeekSpec {
    fun velocityAt(playTimeNanos: Long, value: FloatVector, target: FloatVector, velocity: FloatVector): Any?
}

class SeekAnimation {
    var animationSpec: SeekSpec? = null
    var progressNanos = 0L
    val valueVector = FloatVector(0f)
    var velocityVector: FloatVector? = null
    var durationNanos = 0L
    var isComplete = false
    var startValue = 0f
    var animationSpanNanos = 0L
}

interface Transition {
    fun updateTarget(target: Any?)
    fun setPlayTimeNanos(playTimeNanos: Long)
}

abstract class SeekableTransition {
    abstract val currentStateHolder: MutableState<Any?>
    abstract val targetStateHolder: MutableState<Any?>
    abstract val fractionState: MutableFloatState
    abstract val mutex: MutexLock
    abstract val composedTarget: Any?
    abstract val lastFrameTimeNanos: Long
    abstract val frameCallback: Any?
    abstract val totalDurationNanos: Long
    abstract var seekAnimation: SeekAnimation?
    abstract fun setFraction(fraction: Float)
    abstract fun applyState(state: Any?)
    abstract fun awaitNextFrame(continuation: Continuation<*>): Any?

    companion object {
        val TARGET_VECTOR = FloatVector(1f)
        val INITIAL_VELOCITY = FloatVector(0f)
        fun cancelAnimations(transition: SeekableTransition) {}
        // Returns Unit at once in this stub, without suspending, unlike Compose, whose seekable
        // transition suspends here until the new target state has been composed.
        fun awaitComposition(transition: SeekableTransition, continuation: Continuation<*>): Any? = Unit
        fun runAnimation(transition: SeekableTransition, continuation: Continuation<*>): Any? = Unit
        fun finishTransition(transition: SeekableTransition, continuation: Continuation<*>): Any? = Unit
    }
}
