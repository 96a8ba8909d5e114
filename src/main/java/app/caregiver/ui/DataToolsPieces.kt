package app.caregiver.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import quamerex.QuameRexContent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import app.ui.content.ComposeScreenLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import app.caregiver.viewmodel.SeniorProfilesViewModel
import app.di.AppContainer
import app.dose.model.RangeOption
import app.ui.showLabeledButton
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import com.jalrolio.midosisoffline.drive.DriveSession
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The profiles, backup and report screens' pieces as DataToolsScreens calls them.

/** A dialog: [title], optional [body], [content] and its confirm button. */
@Composable
fun CardContent(title: String, body: String? = null, onDismiss: () -> Unit, confirmButton: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    AppDialog(title, onDismiss, confirmButton) {
        if (body != null) Text(body)
        content()
    }

/** A profile card's actions (ProfileCardSeniorContent): edit, and delete while [canDelete]. */
@Composable
fun ProfileCardActions(canDelete: Boolean, onEdit: () -> Unit, onDelete: () -> Unit) {
    TextButton(onClick = onEdit) { Text(stringResource(R.string.action_edit)) }
    if (canDelete) TextButton(onClick = onDelete) { Text(stringResource(R.string.action_delete)) }
}

/** The active profile (notes) and the others (switch, delete). */
@Composable
fun ProfileScreenContent(
    activeProfile: ProfileEntity?, otherProfiles: List<ProfileEntity>, scope: CoroutineScope, container: AppContainer,
    notesProfileState: MutableState<ProfileEntity?>, notesTextState: MutableState<String>, onProfileSwitched: () -> Unit,
) {
    // The notes dialog opens on the profile with its notes copied (ProfileDetailsAction).
    val notes = { profile: ProfileEntity, mode: Int -> ProfileDetailsAction(profile, notesProfileState, notesTextState, mode).invoke() }
    if (activeProfile != null) {
        Text(stringResource(R.string.profiles_section_current))
        Text("${activeProfile.name} · ${stringResource(R.string.profiles_active_badge)}")
        TextButton(onClick = { notes(activeProfile, 0) }) { Text(stringResource(R.string.profiles_notes_short_button)) }
    }
    if (otherProfiles.isNotEmpty()) Text(stringResource(R.string.profiles_section_switch))
    // Each other profile's card (switch, edit, delete but the primary); its edit opens the notes
    // dialog on that profile, its notes copied (ProfileDetailsAction 1).
    val vm = remember(container) { SeniorProfilesViewModel(container) }
    val editing = remember { mutableStateOf<ProfileEntity?>(null) }
    val showEditor = remember { mutableStateOf(false) }
    LaunchedEffect(showEditor.value) {
        editing.value?.takeIf { showEditor.value }?.let { notes(it, 1) }
        showEditor.value = false
    }
    otherProfiles.forEach { profile -> ProfileCardSeniorContent(profile, vm, onProfileSwitched, scope, editing, showEditor) }
}

@Composable
fun DirectKeyDialogContent(profile: ProfileEntity, scope: CoroutineScope, container: AppContainer, notes: String, onNotesDismiss: () -> Unit) {
    TextButton(onClick = {
        scope.launch { container.medicationRepository.updateDoctorNotes(profile.id, notes) }
        onNotesDismiss()
    }) { Text(stringResource(R.string.action_save)) }
}

/** The backup screen's body: the status, the passphrase file backup and the Drive section. */
@Composable
fun AppScreenContent(
    statusMessage: String?, statusIsError: Boolean, activity: Activity?, scope: CoroutineScope, container: AppContainer,
    driveAuthLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>, context: Context,
    driveSyncOk: String, driveSyncError: String, session: DriveSession, isPro: Boolean,
    driveAutoSync: Boolean, driveWifiOnly: Boolean, passphraseError: String,
    exportLauncher: ManagedActivityResultLauncher<String, android.net.Uri?>, importLauncher: ManagedActivityResultLauncher<Array<String>, android.net.Uri?>,
    passphrase: String, onPassphraseChange: (String) -> Unit, onStatus: (Boolean, String) -> Unit,
    keyOverlayState: MutableState<Boolean>, confirmRestoreState: MutableState<Boolean>, externalUriState: MutableState<String>,
    syncingState: MutableState<Boolean>, statusState: MutableState<String?>, statusErrorState: MutableState<Boolean>,
    passphraseState: MutableState<String>,
) {
    if (statusMessage != null) Text(statusMessage, color = if (statusIsError) app.ui.theme.ColorPalette.danger else app.ui.theme.ColorPalette.accent)
    Text(stringResource(R.string.backup_local_section_title))
    OutlinedTextField(passphrase, onPassphraseChange, Modifier.fillMaxWidth(), label = { FormFieldContent.passphraseLabelField() }, supportingText = { FormFieldContent.passphraseHintField() })
    // The passphrase needs at least six characters (BackupLauncherAction).
    val exportAction = BackupLauncherAction(passphraseError, exportLauncher, passphraseState, statusErrorState, statusState, 0)
    showLabeledButton(stringResource(R.string.backup_export_button), { exportAction.invoke() })
    val importAction = BackupLauncherAction(passphraseError, importLauncher, passphraseState, statusErrorState, statusState, 1)
    showLabeledButton(stringResource(R.string.backup_import_button), { importAction.invoke() })
    // The Drive section: QuameRexContent 2 (account and last sync; with PRO connect, or the switches,
    // sync now, the recovery key, restore and disconnect).
    QuameRexContent(
        activity, scope, container, driveAuthLauncher, context, driveSyncOk, driveSyncError,
        rememberUpdatedState(session), rememberUpdatedState(isPro), syncingState, statusErrorState, statusState,
        rememberUpdatedState(driveAutoSync), rememberUpdatedState(driveWifiOnly), keyOverlayState, externalUriState, confirmRestoreState,
    )(null, currentComposer, 0)
}

/** The recovery key's QR picture (when there is one) over its text: ComposeScreenLambda 6. */
@Composable
fun ShareQrContent(bitmap: Bitmap?, text: String) {
    ComposeScreenLambda(bitmap, 6, text).invoke(null, currentComposer, 0)
}

/** Copies the recovery code and closes the overlay (ClipboardCopyAction 1). */
@Composable
fun UriResultHandler(context: Context, keyCopiedOk: String, keyQrText: String, statusState: MutableState<String?>, keyOverlayState: MutableState<Boolean>) {
    val copy = ClipboardCopyAction(context, keyQrText, keyCopiedOk, keyOverlayState, statusState, 1)
    TextButton(onClick = { copy.invoke() }) { Text(stringResource(R.string.action_close)) }
}

/**
 * The report's buttons as ReportScreen calls them: the first commit's ReportActionButtons (send and
 * save when a report may be made, PRO or the one free preview; else the unlock chip) over the
 * report's states, l1.d_2's report case reading them (profile id 0: the notes are not rewritten).
 * The saved file becomes the last report; a failure is shown.
 */
@Composable
fun ReportActionButtons(
    canGenerate: Boolean, onOpenPaywall: () -> Unit, scope: CoroutineScope, container: AppContainer, selectedPeriod: RangeOption, isPro: Boolean,
    context: Context, generating: Boolean, onGeneratingChange: (Boolean) -> Unit, lastReportSizeBytes: Long, onLastReportSizeBytesChange: (Long) -> Unit,
    lastReportPath: String, onLastReportPathChange: (String) -> Unit, pickedYear: Int, pickedMonth: Int,
    pendingSharePath: String?, onPendingSharePathChange: (String?) -> Unit, pendingCanvasPath: String?, onPendingCanvasPathChange: (String?) -> Unit,
    generateReport: suspend () -> File,
) {
    val loading = remember { mutableStateOf(false) }
    val profileId = remember { mutableStateOf(0L) }
    val notes = remember { mutableStateOf<String?>("") }
    val period = remember { mutableStateOf(selectedPeriod) }
    val year = remember { mutableIntStateOf(pickedYear) }
    val month = remember { mutableIntStateOf(pickedMonth) }
    val result = remember { mutableStateOf<Result<File>?>(null) }
    val file = remember { mutableStateOf<File?>(null) }
    val uri = remember { mutableStateOf<Uri?>(null) }
    SideEffect {
        period.value = selectedPeriod
        year.intValue = pickedYear
        month.intValue = pickedMonth
    }
    ReportActionButtons(canGenerate, onOpenPaywall, scope, container, period, result, context, loading, profileId, notes, year, month, file, uri).Content()
    val failure = result.value?.exceptionOrNull()
    if (failure != null) Text(failure.message ?: failure.toString(), color = app.ui.theme.ColorPalette.danger)
    LaunchedEffect(file.value) {
        file.value?.let {
            onLastReportPathChange(it.absolutePath)
            onLastReportSizeBytesChange(it.length())
        }
    }
}

/**
 * Send to the doctor: the report made as the save button's LaunchInScopeAction makes it
 * (SaveMedicationCoroutine), then handed to the send chooser.
 */
internal class SendDoctorEmailAction(
    private val scope: CoroutineScope, private val context: Context, private val isLoading: MutableState<Boolean>, private val container: AppContainer,
    private val profileId: MutableState<*>, private val notes: MutableState<String?>, private val period: MutableState<*>, private val year: MutableIntState,
    private val month: MutableIntState, private val result: MutableState<Result<File>?>,
) : () -> Unit {
    override fun invoke() {
        val file = mutableStateOf<File?>(null)
        scope.launch {
            SaveMedicationCoroutine(isLoading, container, profileId, notes, period, year, month, result, context, file, mutableStateOf(null), null).invoke(this)
            file.value?.let { openReport(context, it, send = true) }
        }
    }
}

/** Opens the PDF with a viewer, or [send]s it, through the app's file provider. */
fun openReport(context: Context, file: File, send: Boolean) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = if (send) Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
    else Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/** A state's value set in its Java setter form, as this package's Kotlin coroutines write it. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
