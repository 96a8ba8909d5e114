/*
 * Builds the caregiver screen and the actions behind it. Linking by code and inviting both run
 * CaregiverActionCoroutine with freshly made local states, read those states back after run
 * returns, and pass the flag and message out through onStatus callbacks rather than sharing screen
 * state. The screen body switches on tab: 0 shows the patient side through QuameRexContent, 1 the
 * caregiver side, whose MonitoredPatients loads patient states in a LaunchedEffect and reloads
 * them by bumping a counter after each unlink or phone save. Lists of caregiver links come from
 * the DAO's "CAREGIVER" role query.
 */
package app.caregiver.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.CloudUpload
import androidx.compose.material.icons.rounded.ContentPaste
import androidx.compose.material.icons.rounded.FamilyRestroom
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.QrCode
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import quamerex.QuameRexContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.di.AppContainer
import app.ui.AppScreen
import app.ui.CaregiverGuideContent
import app.ui.patientStatusCard
import app.ui.selectableCard
import app.ui.showLabeledButton
import app.ui.theme.ColorPalette
import app.ui.content.ProUpsellAction
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.drive.CaregiverQrPayload
import com.jalrolio.midosisoffline.drive.DriveAuthOutcome
import com.jalrolio.midosisoffline.drive.DriveSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A guide block's item (GuideListContent): a question and answer pair of string ids (kind 0) or a step's text. */
typealias GuideItem = Any

/** The caregiver screen's frame: its title and back over the scrolling [content], the PRO offer in the top bar. */
@Composable
fun CaregiverScreenContent(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    AppScreen(title = title, onNavigationClick = onBack, content = content)

/** The caregiver links on this phone (the caregivers tab's list); the monitor reads the same rows. */
suspend fun fetchPendingCaregivers(container: AppContainer, caregivers: List<CaregiverLinkEntity>): List<CaregiverLinkEntity> =
    if (caregivers.isEmpty()) emptyList() else container.database.caregiverLinkDao().getByRole("CAREGIVER")

/** The Drive consent's answer, as the data screens take it. */
fun handleDriveLinkResult(result: ActivityResult, activity: Activity?, container: AppContainer, context: Context, onStatus: (Boolean, String) -> Unit) {
    // Without an activity the consent answer is dropped and onStatus is not called, so no message
    // appears.
    activity ?: return
    // The outcome of completeAuthorization is turned into an error flag and a message,
    // destructured here in that order.
    val (isError, message) = driveAuthMessage(context, container.driveAuthManager.completeAuthorization(activity, result.resultCode, result.data))
    onStatus(isError, message)
}

/**
 * Links the patient whose caregiver code (QR text) is [code] (CaregiverActionCoroutine 1), then
 * names it [patientName] when one is given (CaregiverScreenLoader 3); a malformed code shows
 * [invalidQrMessage] and links nothing. Closes the scanner or dialog first.
 */
fun linkCaregiverFromCode(
    scope: CoroutineScope,
    onClose: () -> Unit,
    container: AppContainer,
    code: String?,
    linkedOkMessage: String,
    invalidQrMessage: String,
    onStatus: (Boolean, String) -> Unit,
    onPendingCaregivers: (List<CaregiverLinkEntity>) -> Unit,
    patientName: String = "",
) {
    // The scanner or dialog closes before the link work starts, so it is already gone while the
    // link is still running.
    onClose()
    // Main.immediate starts the block at once when the caller is already on the main thread, and
    // keeps the state writes and callbacks on that thread.
    scope.launch(Dispatchers.Main.immediate) {
        // Private states collect the case 1 run's outcome; they are read back only after run
        // returns.
        val isError = mutableStateOf(false)
        val message = mutableStateOf<String?>(null)
        // A null code is passed on as an empty string.
        CaregiverActionCoroutine(1, container, mutableStateOf(code.orEmpty()), mutableStateOf(""), resultState = isError, messageState = message,
            patientsState = mutableStateOf(emptyList()), successMessage = linkedOkMessage, errorMessage = invalidQrMessage).run()
        // Naming runs only after a successful link with a non-blank name, so a name made of spaces
        // is skipped and a failed link is never renamed.
        if (!isError.value && patientName.isNotBlank()) {
            CaregiverScreenLoader(container, mutableStateOf(code.orEmpty()), mutableStateOf(patientName), mutableStateOf(""), 3).run()
        }
        // A null message reaches onStatus as an empty string, together with the link run's error
        // flag.
        onStatus(isError.value, message.value.orEmpty())
        // The caregiver list is reloaded after every attempt, failed or not, so the tab shows what
        // the database holds now.
        onPendingCaregivers(container.database.caregiverLinkDao().getByRole("CAREGIVER"))
    }
}

/** The pasted code dialog's link button. */
@Composable
fun ColumnScope.AddScreenContent(
    scope: CoroutineScope,
    patientName: String,
    onDismiss: () -> Unit,
    manualCode: String,
    onStatus: (Boolean, String) -> Unit,
    onPendingCaregivers: (List<CaregiverLinkEntity>) -> Unit,
    linkedOkMessage: String,
    invalidQrMessage: String,
    container: AppContainer,
) {
    // Passes the dialog's patientName, so one tap links a pasted code and then names the patient;
    // onDismiss closes the dialog first.
    showLabeledButton(stringResource(R.string.action_confirm), {
        linkCaregiverFromCode(scope, onDismiss, container, manualCode, linkedOkMessage, invalidQrMessage, onStatus, onPendingCaregivers, patientName)
    }, icon = Icons.Rounded.Check)
}

/**
 * The invite dialog's button: gives the caregiver at [inviteEmail] read access to the patient's
 * caregiver file (a Drive sync first) and shows its QR and code (CaregiverActionCoroutine 0).
 */
@Composable
fun ColumnScope.InviteDialogActions(
    scope: CoroutineScope,
    isGeneratingInvite: Boolean,
    onGeneratingInviteChange: (Boolean) -> Unit,
    inviteName: String,
    onDismiss: () -> Unit,
    inviteEmail: String,
    onQrPayload: (CaregiverQrPayload) -> Unit,
    onStatus: (Boolean, String) -> Unit,
    inviteOkMessage: String,
    driveAuthFailedMessage: String,
    container: AppContainer,
) {
    showLabeledButton(stringResource(R.string.action_confirm), {
        // Marks the invite as running first; the button's enabled flag follows this value, so a
        // second tap cannot start another invite until the run below clears it.
        onGeneratingInviteChange(true)
        scope.launch {
            // The payload state stays null unless the case 0 run produces a QR payload.
            val payload = mutableStateOf<CaregiverQrPayload?>(null)
            val isError = mutableStateOf(false)
            val message = mutableStateOf<String?>(null)
            CaregiverActionCoroutine(0, container, mutableStateOf(inviteEmail), mutableStateOf(inviteName), mutableStateOf(true), payload, isError, message,
                successMessage = inviteOkMessage, errorMessage = driveAuthFailedMessage).run()
            // Only with a payload is the dialog dismissed and the QR shown; otherwise the dialog
            // stays open and only the status message reports the outcome.
            payload.value?.let { onDismiss(); onQrPayload(it) }
            onStatus(isError.value, message.value.orEmpty())
            // Cleared after the status is reported, which enables the button again.
            onGeneratingInviteChange(false)
        }
    }, icon = Icons.Rounded.QrCode, enabled = !isGeneratingInvite)
}

/**
 * The caregiver screen's body: the two roles (patient shares, caregiver follows), the status
 * message, the guide; as patient, Drive, the invite and the caregivers already invited; as
 * caregiver, scan or paste a code, then each linked patient with the traffic light of each dose,
 * call, WhatsApp, unlink and the contact phone.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ColumnScope.CaregiverTabContent(
    hasContent: Boolean,
    showIntro: Boolean,
    onShowIntroChange: (Boolean) -> Unit,
    tab: Int,
    onTabChange: (Int) -> Unit,
    linksLoaded: Boolean,
    statusMessage: String?,
    onStatusMessageChange: (String?) -> Unit,
    statusIsError: Boolean,
    onStatusIsErrorChange: (Boolean) -> Unit,
    onOpenPaywall: () -> Unit,
    activity: Activity?,
    scope: CoroutineScope,
    container: AppContainer,
    driveLinkLauncher: ActivityResultLauncher<Intent>,
    driveAuthLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    statusMessageState: MutableState<String?>,
    statusIsErrorState: MutableState<Boolean>,
    inviteNameState: MutableState<String>,
    inviteEmailState: MutableState<String>,
    showInviteDialogState: MutableState<Boolean>,
    qrPayloadState: MutableState<CaregiverQrPayload?>,
    driveAuthFailedMessage: String,
    context: Context,
    patients: List<CaregiverLinkEntity>,
    settings: Boolean,
    session: DriveSession,
    isGeneratingInvite: Boolean,
    onGeneratingInviteChange: (Boolean) -> Unit,
    onInviteNameChange: (String) -> Unit,
    onInviteEmailChange: (String) -> Unit,
    onShowInviteDialog: (Boolean) -> Unit,
    onQrPayloadChange: (CaregiverQrPayload?) -> Unit,
    onShowScanner: (Boolean) -> Unit,
    onPatientNameChange: (String) -> Unit,
    onManualCodeChange: (String) -> Unit,
    onShowManualCodeDialog: (Boolean) -> Unit,
    pendingCaregivers: List<CaregiverLinkEntity>,
    faqExpanded: Boolean,
    onFaqExpandedChange: (Boolean) -> Unit,
) {
    ProUpsellAction(onOpenPaywall, settings)
    Text(stringResource(R.string.caregiver_role_question))
    // Tapping a role card sets the tab, 0 for patient and 1 for caregiver; a card shows as
    // selected when its number matches the current tab.
    selectableCard(stringResource(R.string.caregiver_role_patient_title), stringResource(R.string.caregiver_role_patient_subtitle),
        Icons.Rounded.Person, tab == 0) { onTabChange(0) }
    selectableCard(stringResource(R.string.caregiver_role_caregiver_title), stringResource(R.string.caregiver_role_caregiver_subtitle),
        Icons.Rounded.FamilyRestroom, tab == 1) { onTabChange(1) }
    // With no message nothing is shown; an error message takes the danger colour, any other the
    // confirm colour.
    if (statusMessage != null) Text(statusMessage, color = if (statusIsError) ColorPalette.danger else ColorPalette.confirm)
    // The guide's toggle flips faqExpanded through the callback.
    if (showIntro) CaregiverGuideContent(faqExpanded) { onFaqExpandedChange(!faqExpanded) }
    if (tab == 0) {
        // QuameRexContent 1: the invited caregivers; without PRO the unlock, else connect Drive, or
        // invite a caregiver (fewer than three) and show the QR again.
        val caregivers = remember { mutableStateOf<Any?>(patients) }.also { it.value = patients }
        // Kept across recompositions, so a Drive connect in progress survives a redraw.
        val connecting = remember { mutableStateOf(false) }
        // QuameRexContent needs an Activity, so without one the patient side shows nothing below
        // the role cards.
        if (activity != null) {
            // rememberUpdatedState hands it the latest settings and session on each recomposition
            // without rebuilding its state holders; it is invoked directly with the current
            // composer.
            QuameRexContent(
                onOpenPaywall, activity, scope, container, driveAuthLauncher, driveAuthFailedMessage, context, caregivers,
                rememberUpdatedState(settings), rememberUpdatedState(session), connecting, statusMessageState, statusIsErrorState,
                inviteNameState, inviteEmailState, showInviteDialogState, qrPayloadState,
            )(null, currentComposer, 0)
        }
    } else {
        showLabeledButton(stringResource(R.string.caregiver_scan_qr_button), { onShowScanner(true) }, icon = Icons.Rounded.QrCodeScanner)
        // Name and code are emptied before the dialog opens, so a previous paste does not
        // reappear.
        showLabeledButton(stringResource(R.string.caregiver_paste_whatsapp_button), {
            onPatientNameChange("")
            onManualCodeChange("")
            onShowManualCodeDialog(true)
        }, icon = Icons.Rounded.ContentPaste)
        // The monitor receives the pending caregiver links, and its load is keyed on them.
        MonitoredPatients(container, scope, context, pendingCaregivers)
    }
}

/** The linked patients' states: cached first, then fetched (CaregiverScreenLoader 0); refresh alerts on delays (2). */
@Composable
private fun ColumnScope.MonitoredPatients(container: AppContainer, scope: CoroutineScope, context: Context, links: List<CaregiverLinkEntity>) {
    // Starts empty, so the empty message shows until the first load fills it.
    val monitored: MutableState<Any?> = remember { mutableStateOf(emptyList<MonitoredPatientState>()) }
    val linksState = remember { mutableStateOf<Any?>(links) }
    val refreshing = remember { mutableStateOf<Any?>(false) }
    // Bumped after an unlink or a phone save to rerun the load below.
    val reload = remember { mutableStateOf(0) }
    // Keyed without the sync time that each refresh writes, which would restart the load again.
    LaunchedEffect(links.map { it.copy(lastSyncedAt = 0L) }, reload.value) {
        // The links are re-read from the database instead of taken from the parameter, so the load
        // sees rows written since the last composition.
        linksState.value = container.database.caregiverLinkDao().getByRole("CAREGIVER")
        // Case 0 fills monitored from linksState.
        CaregiverScreenLoader(container, monitored, linksState, linksState, 0).run()
    }
    @Suppress("UNCHECKED_CAST") val states = monitored.value as List<MonitoredPatientState>
    // With no states the refresh button and cards are skipped and only the empty text shows.
    if (states.isEmpty()) {
        Text(stringResource(R.string.caregiver_monitor_empty))
        return
    }
    // Case 2 refreshes in the screen's scope; the button is disabled only while refreshing holds
    // true, and any other value, null included, leaves it enabled.
    showLabeledButton(stringResource(R.string.caregiver_refresh_now), {
        scope.launch { CaregiverScreenLoader(container, refreshing, monitored, linksState, 2).run() }
    }, icon = Icons.Rounded.Refresh, enabled = refreshing.value != true)
    states.forEach { state ->
        val onCall = remember(state) { CaregiverContactAction(state, context, 0) }
        val onWhatsApp = remember(state) { CaregiverContactAction(state, context, 1) }
        // Unlinking removes the link and then bumps reload, so the list reloads without it.
        patientStatusCard(state, onCall, onWhatsApp) {
            scope.launch { container.caregiverMonitorService.removeLink(state.link); reload.value++ }
        }
        // Keyed on the link id and the stored phone, so typed edits stay local until saved, and
        // the field resets when the stored phone changes.
        val phone = remember(state.link.id, state.link.contactPhone) { mutableStateOf(state.link.contactPhone) }
        OutlinedTextField(phone.value, { phone.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.caregiver_phone_optional_label)) })
        // Saving writes the typed phone, even an empty one, then bumps reload so the card shows
        // the stored value.
        TextButton(onClick = {
            scope.launch { container.caregiverMonitorService.updateContactPhone(state.link.id, phone.value); reload.value++ }
        }) { Text(stringResource(R.string.action_save)) }
    }
}

/** A dose row's background, colour, icon and status text (QuameRexContent). */
data class Quad<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

/** The patient header's badge: the doses taken of today's, in [highlighted] (late doses) tones. */
class PatientHeaderLabel(private val kind: Int, private val patientState: MonitoredPatientState, private val highlighted: Boolean) :
    (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Builds the badge as a composable lambda and runs it with the given composer, passing 0
     * instead of changed. With 2 taken of 5 doses it reads "2/5" followed by the
     * caregiver_status_taken text, in the danger colour when highlighted, else the neutral one.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val label: @Composable () -> Unit = {
            Text(
                "${patientState.takenCount}/${patientState.doses.size} ${stringResource(R.string.caregiver_status_taken)}",
                Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (highlighted) ColorPalette.danger else ColorPalette.neutralContent,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (label as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
