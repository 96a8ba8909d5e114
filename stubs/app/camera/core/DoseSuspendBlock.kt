// Plain declaration under an invented name for the suspend block (kind 14) that app/caregiver/ui/ScopeLaunchAction launches for a dose and no file holds: it keeps the container, the dose item, its state and kind; on no job's path, no behaviour.
package app.camera.core

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.dose.model.ScheduledDoseItem
import kotlin.coroutines.Continuation

class SuspendBlock(val container: AppContainer, val item: ScheduledDoseItem, val state: MutableState<*>, completion: Continuation<*>?, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
