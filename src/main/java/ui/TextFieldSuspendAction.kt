/*
 * Press handler that launches a press-start task in scope s with the offset, then waits for the
 * press to be released or cancelled. It then launches a second task with that result, and both
 * tasks share state and the interaction source.
 */
package ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import press.PressStartTask

class TextFieldSuspendAction(
    val s: CoroutineScope,
    val state: MutableState<PressInteraction.Press?>,
    val view: MutableInteractionSource
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
        s.launch(block = PressStartTask(state, offset, view, null, 2))
        val released = pressScope.tryAwaitRelease()
        s.launch(block = androidx.room.n0_2(2, null, state, view, released))
    }
}
