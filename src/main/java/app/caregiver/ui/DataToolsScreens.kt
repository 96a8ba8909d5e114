/*
 * Builds the Compose screens for backup and restore, monthly PDF reports and caregiver profiles,
 * plus a bordered tool tile, a wrapping action row and a mapper for Drive sign-in outcomes. Each
 * screen keeps its own UI state in remembered Compose state and collects app-wide StateFlows from
 * the AppContainer. It then passes the current values and setter lambdas down to content
 * composables, which report changes back through those callbacks. Status feedback is always an
 * (isError, message) pair written into two state fields. Dialog overlays are emitted after the
 * main SectionCard and appear only while their flag or nullable selection is set.
 */
@file:JvmName("DataToolsScreens")
@file:JvmMultifileClass

package app.caregiver.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import com.jalrolio.midosisoffline.drive.DriveAuthOutcome
import app.di.AppContainer
import app.dose.model.RangeOption
import app.report.buildReportPdf
import app.caregiver.ui.CardContent
import app.ui.SectionCard
import app.ui.qrBitmap
import app.ui.theme.Dimens
import app.caregiver.ui.AddProfileButton
import app.caregiver.ui.AppScreenContent
import app.ui.content.DoctorNotesField
import app.ui.content.ProUpsellAction
import app.caregiver.ui.ProfileCardAppModal
import app.caregiver.viewmodel.SeniorProfilesViewModel
import app.ui.content.ProfileFields
import app.caregiver.ui.ProfileScreenContent
import app.caregiver.ui.ReportActionButtons
import app.ui.content.ComposeScreenBlock
import app.ui.content.RestoreKeyField
import app.worker.CoroutineStateMachine
import app.caregiver.ui.ShareQrContent
import app.ui.content.TileLabel
import app.ui.content.ToolActionsRowContent
import app.caregiver.ui.UriResultHandler
import app.ui.content.loadLastReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Backup screen that owns every piece of state for passphrase export and import, Drive sync and
 * restore, and the recovery key overlay. Child composables change that state only through the
 * callbacks given here.
 */
@Composable
fun BackupScreen(
    container: AppContainer,
    onBack: () -> Unit,
    onOpenPaywall: () -> Unit,
) {
    val drivePrefs = container.drivePrefs
    val context = LocalContext.current
    // The safe cast yields null when the composition context is not an Activity, so everything
    // downstream receives a nullable activity.
    val activity = context as? Activity
    val scope = rememberCoroutineScope()
    // collectAsState with no initial value reads the StateFlow's current value, so these four
    // fields are correct on the first frame and recompose on every change.
    val isProState = container.proState.isPro.collectAsState()
    val isPro by isProState
    val sessionState = container.driveAuthManager.session.collectAsState()
    val driveAutoSyncState = drivePrefs.autoSyncFlow.collectAsState()
    val driveAutoSync by driveAutoSyncState
    val driveWifiOnlyState = drivePrefs.wifiOnlyFlow.collectAsState()
    // The passphrase lives only in this composition's state. The launcher callbacks below read its
    // current value when a picker result arrives, not the value from when the launcher was
    // created.
    val passphraseState = remember { mutableStateOf("") }
    val statusState = remember { mutableStateOf<String?>(null) }
    val statusErrorState = remember { mutableStateOf(false) }
    val syncingState = remember { mutableStateOf(false) }
    val keyOverlayState = remember { mutableStateOf(false) }
    var showKeyOverlay by keyOverlayState
    val confirmRestoreState = remember { mutableStateOf(false) }
    var confirmRestore by confirmRestoreState
    val externalUriState = remember { mutableStateOf("") }
    var externalUri by externalUriState
    // These strings are resolved during composition because stringResource is composable. Launcher
    // callbacks and coroutines cannot call it, so they receive these plain values instead.
    val passphraseError = stringResource(R.string.backup_error_passphrase)
    val decryptError = stringResource(R.string.backup_error_decrypt)
    val backupExportOk = stringResource(R.string.backup_export_ok)
    val backupImportOk = stringResource(R.string.backup_import_ok)
    val driveSyncOk = stringResource(R.string.drive_sync_ok)
    val driveSyncError = stringResource(R.string.drive_sync_error)
    val driveRestoreOk = stringResource(R.string.drive_restore_ok)
    val driveRestoreError = stringResource(R.string.drive_restore_error)
    val keyCopiedOk = stringResource(R.string.caregiver_code_copied)

    // This launcher runs IntentSender-based Drive authorization steps. The result is handed on
    // together with the current Pro state, and any status it produces lands in statusIsError and
    // statusMessage.
    val autoSyncState = remember(driveAutoSync) { mutableStateOf(driveAutoSync) }
    val driveAuthLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        DriveAuthResultHandler(activity, container, context, statusErrorState, statusState, autoSyncState),
    )
    // CreateDocument lets the user choose where the backup file is written. The uri it returns is
    // null if the picker is cancelled.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument(),
        UriResultHandler(scope, backupExportOk, passphraseError, container, passphraseState, statusErrorState, statusState, 0),
    )
    // OpenDocument picks an existing backup to read. The same passphrase state is used here, so
    // import needs the passphrase that was entered at export time.
    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        UriResultHandler(scope, backupImportOk, decryptError, container, passphraseState, statusErrorState, statusState, 1),
    )

    SectionCard(
        title = stringResource(R.string.backup_title),
        body = stringResource(R.string.backup_subtitle),
        onBack = onBack,
        actions = { ProUpsellAction(onOpenPaywall, isPro) },
    ) {
        // Hands all screen state and setters to the shared content composable. This includes the
        // three launchers, so buttons inside it can start the pickers and the Drive authorization
        // flow: the status banner, the Drive section (QuameRexContent 2) and the passphrase file
        // backup (ProfileScreenContent 0, with PRO).
        AppScreenContent(
            statusState, statusErrorState, activity, scope, container, driveAuthLauncher, context, driveSyncOk, driveSyncError,
            sessionState, isProState, syncingState, driveAutoSyncState, driveWifiOnlyState, keyOverlayState, externalUriState,
            confirmRestoreState, passphraseError, exportLauncher, importLauncher, passphraseState,
        ).invoke(this, currentComposer, 0)
    }

    // Recovery key overlay
    if (showKeyOverlay) {
        // The key text is remembered without keys, so it is read once per showing of the overlay.
        // Hiding the overlay drops it from composition, and the next showing reads it again.
        val keyQrText = remember { container.driveVaultSyncManager.getRecoveryQrCodeText() }
        // The QR bitmap is cached alongside the text so recompositions don't regenerate the image.
        val keyQrBitmap = remember { qrBitmap(keyQrText) }
        CardContent(
            title = stringResource(R.string.drive_recovery_card_title),
            body = stringResource(R.string.drive_recovery_card_body),
            onDismiss = { showKeyOverlay = false },
            confirmButton = {
                UriResultHandler(
                    context = context,
                    keyCopiedOk = keyCopiedOk,
                    keyQrText = keyQrText,
                    statusState = statusState,
                    keyOverlayState = keyOverlayState,
                )
            },
        ) {
            ShareQrContent(keyQrBitmap, keyQrText)
        }
    }

    // The restore confirmation dialog edits the same externalUri state that AppScreenContent
    // receives, so text typed here is also visible there. Dismissing only clears the flag and
    // keeps the typed value.
    if (confirmRestore) {
        CardContent(
            title = stringResource(R.string.drive_restore_button),
            body = stringResource(R.string.drive_restore_modal_body),
            onDismiss = { confirmRestore = false },
            confirmButton = {
                // The restore (CoroutineStateMachine 4): syncing on, the vault restored with the typed key, its result, syncing off.
                TextButton(onClick = {
                    confirmRestore = false
                    val restore = CoroutineStateMachine(container, externalUri, driveRestoreOk, driveRestoreError, syncingState, statusErrorState, statusState, 4)
                    scope.launch { restore.invoke(this) }
                }) { Text(stringResource(R.string.drive_restore_button)) }
            },
        ) {
            RestoreKeyField(externalUri) { externalUri = it }
        }
    }
}

/**
 * Clickable outlined tile: a transparent Surface with a 1 dp border in borderColor, at least
 * Dimens.tileMinHeight tall.
 */
@Composable
fun ToolTile(
    title: String,
    icon: ImageVector,
    tint: Color,
    borderColor: Color,
    onClick: () -> Unit,
) {
    // RoundedCornerShape with an Int argument takes a percentage, so the corner radius is 12
    // percent of the tile's shorter side and grows with the tile.
    Surface(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(minHeight = Dimens.tileMinHeight),
        shape = RoundedCornerShape(12),
        color = Color.Transparent,
        border = BorderStroke(1.dp, borderColor),
    ) {
        TileLabel(icon, tint, title)
    }
}

/**
 * Report screen that tracks the chosen period and month, the last generated PDF, pending share and
 * canvas paths, and a generating flag. It also gates generation on Pro status and a single free
 * preview.
 */
@Composable
fun ReportScreen(
    container: AppContainer,
    onBack: () -> Unit,
    onOpenPaywall: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isProState = container.proState.isPro.collectAsState()
    val isPro by isProState
    val freePreviewUsedState = container.preferences.freePreviewUsed.collectAsState()
    val freePreviewUsed by freePreviewUsedState

    // Month picker state
    val cal = remember { Calendar.getInstance() }
    val pickedYearState = remember { mutableIntStateOf(cal.get(Calendar.YEAR)) }
    val pickedYear by pickedYearState
    // The month value is passed unchanged to Calendar.set and buildReportPdf, so both must treat
    // it as 0-based. For example, March is 2 and December is 11.
    val pickedMonthState = remember { mutableIntStateOf(cal.get(Calendar.MONTH)) } // 0-based
    val pickedMonth by pickedMonthState
    // Keyed on isPro, the selection resets whenever Pro status changes. Pro users default to
    // THIS_MONTH and others to PREVIEW_7_DAYS, discarding any earlier choice.
    val selectedPeriodState = remember(isPro) { mutableStateOf(if (isPro) RangeOption.THIS_MONTH else RangeOption.PREVIEW_7_DAYS) }
    val selectedPeriod by selectedPeriodState
    // An empty path and a zero size stand for no known report until loadLastReport fills them.
    val lastReportPathState = remember { mutableStateOf("") }
    var lastReportPath by lastReportPathState
    var lastReportSizeBytes by remember { mutableStateOf(0L) }
    var pendingSharePath by remember { mutableStateOf<String?>(null) }
    var pendingCanvasPath by remember { mutableStateOf<String?>(null) }
    val generatingState = remember { mutableStateOf(false) }
    var generating by generatingState

    // The Unit key runs this once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        loadLastReport(
            container = container,
            onSizeLoaded = { lastReportSizeBytes = it },
            onPathLoaded = { lastReportPath = it },
        )
    }

    // Recomputed only when the picked year or month changes.
    val monthLabel = remember(pickedYear, pickedMonth) {
        val calTmp = Calendar.getInstance()
        // Setting the day to 1 avoids lenient rollover. On the 31st, asking for February with
        // today's day would roll into March, but day 1 exists in every month.
        calTmp.set(pickedYear, pickedMonth, 1)
        // Month names are lowercase in some locales, such as Spanish, so the first character is
        // title-cased in the same locale.
        SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calTmp.time)
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    // Pro users can always generate. Others can only generate the 7-day preview, and only once: a
    // free user on THIS_MONTH, or one whose preview is spent, gets false.
    val canGenerate = isPro ||
        (selectedPeriod == RangeOption.PREVIEW_7_DAYS && !freePreviewUsed)

    // Builds the PDF on the IO dispatcher and then charges the free preview. Because the charge
    // comes after buildReportPdf returns, a build that throws leaves the preview unspent.
    suspend fun generateReport(): File {
        val file = withContext(Dispatchers.IO) {
            buildReportPdf(container, lastReportPath, lastReportSizeBytes, selectedPeriod, pickedYear, pickedMonth)
        }
        // A non-Pro user spends the one free 7-day preview
        if (!isPro && selectedPeriod == RangeOption.PREVIEW_7_DAYS) {
            val preferences = container.preferences
            // The boolean is written to SharedPreferences with apply, which commits to disk
            // asynchronously. The flow value is then set directly so observers in this session see
            // the preview as used right away.
            preferences.sharedPreferences.edit().putBoolean("free_pdf_preview_used_v1", true).apply()
            preferences.freePreviewUsedFlow.value = true
        }
        return file
    }

    SectionCard(
        title = stringResource(R.string.report_title),
        body = stringResource(R.string.report_subtitle),
        onBack = onBack,
        actions = {
            ReportActionButtons(
                canGenerate = canGenerate,
                onOpenPaywall = onOpenPaywall,
                scope = scope,
                container = container,
                selectedPeriod = selectedPeriodState,
                isPro = isPro,
                context = context,
                generating = generatingState,
                onGeneratingChange = { generating = it },
                lastReportSizeBytes = lastReportSizeBytes,
                onLastReportSizeBytesChange = { lastReportSizeBytes = it },
                lastReportPath = lastReportPath,
                onLastReportPathChange = { lastReportPath = it },
                pickedYear = pickedYearState,
                pickedMonth = pickedMonthState,
                pendingSharePath = pendingSharePath,
                onPendingSharePathChange = { pendingSharePath = it },
                pendingCanvasPath = pendingCanvasPath,
                onPendingCanvasPathChange = { pendingCanvasPath = it },
                generateReport = { generateReport() },
            )
        },
    ) {
        // The body: the period buttons (ComposeScreenBlock 10, a locked period opens the paywall), the free
        // preview's line (LicenseStatusCard), this month's month picker (ComposeScreenBlock's else) and the
        // last report's row with its open button (ComposeScreenBlock 9).
        (ComposeScreenBlock(selectedPeriodState, onOpenPaywall, isProState, 10) as @Composable ColumnScope.() -> Unit)()
        if (!isPro) LicenseStatusCard(freePreviewUsedState, 2)(this)
        if (selectedPeriod == RangeOption.THIS_MONTH) {
            (ComposeScreenBlock(monthLabel, pickedYearState, pickedMonthState, 11) as @Composable ColumnScope.() -> Unit)()
        }
        if (lastReportPath.isNotEmpty()) {
            (ComposeScreenBlock(context, File(lastReportPath), lastReportPathState, 9) as @Composable ColumnScope.() -> Unit)()
        }
    }
}

/**
 * FlowRow is still an experimental layout API, hence the opt-in. It wraps buttons onto a new line
 * when the width runs out, with 10 dp between items and 8 dp between lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ToolActionsRow(enabled: Boolean, onPrimary: () -> Unit, onSecondary: () -> Unit) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ToolActionsRowContent(onPrimary, enabled, onSecondary)
    }
}

/**
 * Profiles screen that splits stored profiles into the active one and the rest, and hosts the
 * add-profile and doctor-notes dialogs.
 */
@Composable
fun ProfilesScreen(
    container: AppContainer,
    onBack: () -> Unit,
    onProfileSwitched: () -> Unit,
    onOpenPaywall: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The database flow has no current value, so an empty list is shown until its first emission
    // arrives.
    val profiles by container.database.profileDao().observeAll().collectAsState(initial = emptyList())
    // The active id is converted with toLong below so it can be compared with profile ids.
    val activeId by container.profileSelection.selectedProfileFlow.collectAsState()
    val isPro by container.proState.isPro.collectAsState()
    val showAddState = remember { mutableStateOf(false) }
    var showAdd by showAddState
    val addNameState = remember { mutableStateOf("") }
    var addName by addNameState
    val addPhoneState = remember { mutableStateOf("") }
    var addPhone by addPhoneState
    val addNotesState = remember { mutableStateOf("") }
    var addNotes by addNotesState
    val isProState = remember { mutableStateOf(isPro) }.also { it.value = isPro }
    val notesProfileState = remember { mutableStateOf<ProfileEntity?>(null) }
    var notesProfile by notesProfileState
    val showEditorState = remember { mutableStateOf(false) }
    // If no profile matches the stored id, the first profile is treated as active. The result is
    // null only when the list is empty.
    val activeProfile = profiles.firstOrNull { it.id == activeId } ?: profiles.firstOrNull()
    // When activeProfile is null the list is empty anyway, so otherProfiles is empty too.
    // Otherwise it holds every profile except the active one.
    val otherProfiles = profiles.filter { it.id != activeProfile?.id }

    SectionCard(
        title = stringResource(R.string.profiles_title),
        body = stringResource(R.string.profiles_subtitle),
        onBack = onBack,
        actions = {
            // Adding is PRO: without it the chip carries the badge and opens the paywall.
            val onAdd = { if (isPro) showAdd = true else onOpenPaywall() }
            val email = remember { mutableStateOf("") }
            AddProfileButton(isProState, onAdd, addNameState, email, addPhoneState, addNotesState).invoke(currentComposer, 0)
        },
    ) {
        // The current profile's card and the others' (ProfileScreenContent 1); a card's edit puts
        // its profile into notesProfileState and opens the editor below.
        ProfileScreenContent(activeProfile, ArrayList(otherProfiles), scope, container, notesProfileState, showEditorState, onProfileSwitched)
            .invoke(this, currentComposer, 0)
    }

    // The add-profile fields are hoisted to this screen so ProfileFields and the save and cancel
    // buttons of ProfileCardAppModal read and write the same values.
    if (showAdd) {
        CardContent(
            title = stringResource(R.string.profiles_add_modal_title),
            onDismiss = { showAdd = false },
            confirmButton = {
                ProfileCardAppModal(scope, remember(container) { SeniorProfilesViewModel(container) }, addNameState, showAddState, addPhoneState, addNotesState)
            },
        ) {
            ProfileFields(
                name = addName,
                phone = addPhone,
                notes = addNotes,
                onNameChange = { addName = it },
                onPhoneChange = { addPhone = it },
                onNotesChange = { addNotes = it },
            )
        }
    }

    // The editor (ProfileEditModal: save, cancel) stays visible while showEditorState is set; its
    // notes field edits the selected profile's copy, which save writes.
    notesProfile?.takeIf { showEditorState.value }?.let { profile ->
        CardContent(
            title = stringResource(R.string.profiles_doctor_notes_label),
            body = profile.name,
            onDismiss = { showEditorState.value = false },
            confirmButton = {
                ProfileEditModal(profile, scope, container, notesProfileState, showEditorState)
            },
        ) {
            DoctorNotesField(profile.doctorNotes) { notesProfile = profile.copy(doctorNotes = it) }
        }
    }
}

/** A flag state set, as the Java actions (BackupLauncherAction) set it. */
fun setStateValue(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setFlag(state, value)

/** The same mapping, as the sign-in result handler calls it on its context. */
@JvmName("driveAuthMessageOf")
fun Context.driveAuthMessage(outcome: DriveAuthOutcome): Pair<Boolean, String> = driveAuthMessage(this, outcome)

// Maps a Drive sign-in outcome to (isError, user-facing message)
fun driveAuthMessage(context: Context, outcome: DriveAuthOutcome): Pair<Boolean, String> = when (outcome) {
    // Cancelled counts as a non-error outcome, so it is shown as a normal status rather than an
    // error.
    DriveAuthOutcome.Connected -> false to context.getString(R.string.drive_connected_ok)
    DriveAuthOutcome.NoInternet -> true to context.getString(R.string.drive_auth_no_internet)
    DriveAuthOutcome.Cancelled -> false to context.getString(R.string.drive_auth_cancelled)
    // This when has no else branch, so as an expression it must cover every DriveAuthOutcome case,
    // and a new case needs a branch here. Resolution is matched with is because it carries data,
    // and it falls into the generic failure message.
    DriveAuthOutcome.OAuthConfiguration,
    DriveAuthOutcome.Unavailable,
    DriveAuthOutcome.Error,
    is DriveAuthOutcome.Resolution -> true to context.getString(R.string.drive_auth_failed)
}

/**
 * The report builder that generateAndShareReport calls: l1.d_2's report case over the report's states
 * (profile id, notes, period, year, month), its file kept in [result]. A free user's 7-day preview is
 * spent once the file is written, as ReportScreen's generateReport does. (CaregiverActionCoroutine's
 * report share, a branch no built caller constructs, names it with its own states.)
 */
suspend fun generateReportPdf(
    container: AppContainer, profileId: androidx.compose.runtime.MutableState<*>, notes: androidx.compose.runtime.MutableState<*>,
    period: androidx.compose.runtime.MutableState<*>, year: androidx.compose.runtime.MutableIntState, month: androidx.compose.runtime.MutableIntState,
    result: androidx.compose.runtime.MutableState<*>,
): File {
    val file = withContext(Dispatchers.IO) { l1.d_2(container, profileId, notes, period, year, month).invoke(this) as File }
    @Suppress("UNCHECKED_CAST")
    (result as androidx.compose.runtime.MutableState<Result<File>?>).value = Result.success(file)
    if (!container.proState.isPro.value && period.value == RangeOption.PREVIEW_7_DAYS) {
        container.preferences.sharedPreferences.edit().putBoolean("free_pdf_preview_used_v1", true).apply()
        container.preferences.freePreviewUsedFlow.value = true
    }
    return file
}
