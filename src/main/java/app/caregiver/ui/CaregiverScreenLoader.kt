package app.caregiver.ui

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// caseIndex picks the load step; only case 3 reads thirdState.
internal class CaregiverScreenLoader(
    private val deps: AppContainer,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>?,
    private val caseIndex: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The load step as the coroutine body that LoadDataAction launches. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * The casts below assume each case is given the matching states, and a mismatch throws
     * ClassCastException only when run() executes.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run() = withContext(Dispatchers.Main.immediate) {
        // The states are written on the main thread, also where the caller's scope resumes on the
        // I/O thread that ended a step (as under the Compose test host); there a write could land
        // while a new composition, such as the update modal's, is being built, and be lost to it.
        when (caseIndex) {
            0 -> runCaregiverCaseDashboard(deps, firstState as MutableState<Any?>, secondState)
            1 -> runCaregiverCaseShareQr(deps, firstState, secondState as MutableState<Any?>)
            2 -> runCaregiverCaseSyncAll(deps, firstState as MutableState<Any?>, secondState as MutableState<Any?>)
            3 -> runCaregiverCaseAddPatient(deps, firstState, secondState, thirdState!!)
            else -> runCaregiverCaseAppInfoUpdate(deps, firstState as MutableState<Any?>, secondState as MutableState<Any?>)
        }
    }
}

private suspend fun runCaregiverCaseDashboard(
    deps: AppContainer,
    monitoredState: MutableState<Any?>,
    linksState: MutableState<*>,
) {
    monitoredState.value = deps.caregiverMonitorService.loadCachedStates()
    // Cached states are shown first, and a refresh runs only when linksState holds at least one
    // link, so an empty list never triggers a refresh.
    if ((linksState.value as List<*>).isNotEmpty()) {
        monitoredState.value = deps.caregiverMonitorService.refreshAllMonitoredPatients(false)
    }
}

private suspend fun runCaregiverCaseShareQr(
    deps: AppContainer,
    linksState: MutableState<*>,
    qrPayloadState: MutableState<Any?>,
) {
    val syncManager = deps.driveVaultSyncManager
    // Only the first link is used; with no links the payload is built from an empty phone string.
    val entity = (linksState.value as List<*>).firstOrNull() as CaregiverLinkEntity?
    qrPayloadState.value = syncManager.currentOwnerQrPayload(entity?.contactPhone ?: "")
}

private suspend fun runCaregiverCaseSyncAll(
    deps: AppContainer,
    refreshingState: MutableState<Any?>,
    monitoredState: MutableState<Any?>,
) {
    // The flag stays true for the whole forced refresh and is set back to false after the result
    // is stored.
    refreshingState.value = true
    monitoredState.value = deps.caregiverMonitorService.refreshAllMonitoredPatients(true)
    refreshingState.value = false
}

private suspend fun runCaregiverCaseAddPatient(
    deps: AppContainer,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
) {
    // All three states must hold Strings and are passed in first, second, third order.
    deps.caregiverLinks.addPatient(
        firstState.value as String,
        secondState.value as String,
        thirdState.value as String,
    )
}

private suspend fun runCaregiverCaseAppInfoUpdate(
    deps: AppContainer,
    updateResultState: MutableState<Any?>,
    checkingState: MutableState<Any?>,
) {
    updateResultState.value = deps.directUpdateManager.checkForUpdate()
    checkingState.value = false
}
