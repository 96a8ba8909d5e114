package app.callbacks

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.dose.model.DeletedMedicationToken
import app.dose.model.UndoTakenToken
import app.ui.content.UndoTakenAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The undo buttons' callbacks, picked by [case]: 3 brings back a quickly deleted medication, 4
 * undoes a taken dose through the first commit's [UndoTakenAction] (the banner's one state is its
 * token and its message). The banner's state is cleared at once; the undo runs in [scope].
 */
class UndoCallback(
    private val token: Any,
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
    private val container: AppContainer,
    private val case: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (case) {
            3 -> {
                (state as MutableState<Any?>).value = null
                scope.launch { container.restoreMedication(token as DeletedMedicationToken) }
            }
            else -> UndoTakenAction(token as UndoTakenToken, scope, state as MutableState<UndoTakenToken?>, state as MutableState<String?>, container)()
        }
    }
}
