package screens

import androidx.compose.runtime.MutableState

/** The photo quality card's retake: the warning and the photo are both dropped, so a new photo is asked for. */
class RetakeAction(private val qualityState: MutableState<Any?>, private val photoState: MutableState<Any?>, private val case: Int) : () -> Unit {
    override fun invoke() {
        qualityState.value = null
        photoState.value = null
    }
}

/** The photo quality card's "use anyway": the warning is dropped and the photo kept. */
class SkipAction(private val case: Int, private val qualityState: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        qualityState.value = null
    }
}
