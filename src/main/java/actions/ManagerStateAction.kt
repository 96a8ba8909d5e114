package actions

import androidx.compose.runtime.MutableState
import app.di.AppContainer

/**
 * The Drive section's disconnect (QuameRexContent 2, [kind] 5): the session forgotten, the auto
 * sync's job cancelled, the status cleared.
 */
class ManagerStateAction(
    private val manager: AppContainer,
    private val status: MutableState<*>,
    private val message: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        manager.driveAuthManager.disconnect()
        manager.driveSyncScheduler.update(manager.proState.isPro.value, false)
        (status as MutableState<Boolean>).value = false
        (message as MutableState<String?>).value = null
    }
}
