// Plain declaration under an invented name for the gesture node whose slots SlotSuspendLambda runs (its capture-outside flag and gesture callback); on no job's path, no behaviour.
package app.flow

abstract class SlotOwner {
    abstract val captureOutside: Boolean
    abstract fun onGestureDetected(): Boolean
}
