// Plain declaration for the coroutine that starts a press interaction (Compose foundation's text field tap handling) that TextFieldSuspendAction launches; on no job's path, no behaviour.
package press

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PressStartTask(
    val state: MutableState<PressInteraction.Press?>,
    val offset: Offset,
    val source: MutableInteractionSource,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
