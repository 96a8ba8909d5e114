package screens

import androidx.compose.runtime.MutableState

/**
 * The photo quality card's retake, and the name step's change-photo (ComposeLambda 2 names it
 * StatePairAction): the warning is dropped and the photo asked for again (the wizard's photo prompt).
 */
class RetakeAction(private val qualityState: MutableState<Any?>, private val promptState: MutableState<Any?>, private val case: Int) : () -> Unit {
    override fun invoke() {
        qualityState.value = null
        promptState.value = true
    }
}

/** The photo quality card's "use anyway": the warning is dropped and the photo kept. */
class SkipAction(private val case: Int, private val qualityState: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        qualityState.value = null
    }
}
