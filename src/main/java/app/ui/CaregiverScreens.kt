/*
 * Builds the caregiver-linking screens in Compose: a one-shot QR scanner dialog, the main link
 * screen, and the small cards and rows it is made from. caregiverLinkScreen watches the OWNER and
 * CAREGIVER link rows from the database and keeps all tab, dialog and status state in remembered
 * values. It passes setters, and sometimes the raw state holders, to helper composables that do
 * the work. Invite, manual-code, scanner and Drive results all come back through one
 * statusIsError/statusMessage pair, and the linking paths can also replace pendingCaregivers. Each
 * dialog is shown only while its flag or payload is set, and dismissing it clears that value.
 */
@file:JvmName("CaregiverScreens")

package app.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.caregiver.ui.AddScreenContent
import app.caregiver.ui.CaregiverCodeModal
import app.caregiver.ui.CaregiverTabContent
import app.caregiver.ui.InviteDialogActions
import app.caregiver.ui.QuameRexContent
import app.caregiver.ui.fetchPendingCaregivers
import app.caregiver.ui.handleDriveLinkResult
import app.caregiver.ui.linkCaregiverFromCode
import app.di.AppContainer
import app.ui.content.ExecutorShutdown
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens
import app.caregiver.ui.CaregiverScreenContent
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.drive.CaregiverQrPayload
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uses the caregiver scanner's title and hint strings. onBack becomes the dialog's dismiss action,
 * and a decoded code goes to onResult unchanged.
 */
@Composable
fun scanQrScreen(onResult: (String?) -> Unit, onBack: () -> Unit) =
  ScanQrButton(stringResource(R.string.caregiver_scan_qr_button), stringResource(R.string.caregiver_scan_qr_hint), onResult, onBack)

/** The QR scanner's dialog under [title] and [hint]: the caregiver's link and the paywall's licence. */
@Composable
fun ScanQrButton(title: String, hint: String, onResult: (String) -> Unit, onDismiss: () -> Unit) {
  // Used only for the camera permission check when the dialog first composes.
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current

  // The system permission is read once and kept by remember. After that, only the launcher below
  // changes it, so a grant made elsewhere is not seen by this dialog instance.
  var hasCameraPermission by remember {
    mutableStateOf(
      ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
    )
  }
  // The user's answer is written back into hasCameraPermission, which recomposes QrCameraScanner
  // with the new value. Starting the request is left to QrCameraScanner, which receives this
  // launcher.
  val permissionLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      hasCameraPermission = granted
    }
  // Remembered so the guard survives recompositions. It is never reset, so one dialog instance
  // delivers at most one code, even if the caller keeps it open.
  val decodedRef = remember { AtomicBoolean(false) }
  // A single background thread, created once per dialog and handed to the scanner as its executor.
  // Despite the variable name, it is not the main thread.
  val mainExecutor = remember { Executors.newSingleThreadExecutor() }
  // Keyed on Unit, so it is set up once when the dialog enters composition. ExecutorShutdown
  // supplies the required DisposableEffectResult, whose dispose runs when the dialog leaves
  // composition.
  DisposableEffect(Unit) { ExecutorShutdown(mainExecutor, 0) }

  // The close button and an outside dismissal both call onDismiss. The camera scanner is the
  // dialog's body.
  showActionDialog(
    title = title,
    onDismissRequest = onDismiss,
    message = hint,
    actions = { DialogCloseButton(onClick = onDismiss) },
    content = {
      QrCameraScanner(
        hasPermission = hasCameraPermission,
        permissionLauncher = permissionLauncher,
        executor = mainExecutor,
        lifecycleOwner = lifecycleOwner,
        onDecode = { code ->
          // Several analyzer frames may decode the same code; only the first one is delivered.
          if (decodedRef.compareAndSet(false, true)) {
            onResult(code)
          }
        },
      )
    },
  )
}

/**
 * Shows three fixed FAQ pairs in one clickable card. Questions always show, answers only while
 * expanded, and the accent border marks the expanded state. Toggling expanded is left to the
 * caller's onClick.
 */
@Composable
fun CaregiverGuideContent(expanded: Boolean, onClick: () -> Unit) {
  val questions =
    listOf(
      R.string.caregiver_faq_q1 to R.string.caregiver_faq_a1,
      R.string.caregiver_faq_q2 to R.string.caregiver_faq_a2,
      R.string.caregiver_faq_q3 to R.string.caregiver_faq_a3,
    )

  Surface(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 52.dp),
    shape = RoundedCornerShape(Dimens.CardCorner),
    color = ColorPalette.Card,
    border = BorderStroke(1.5.dp, if (expanded) ColorPalette.Accent else ColorPalette.Border),
  ) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Numbering starts at 1, so the first pair renders as "1. " followed by its question text.
      questions.forEachIndexed { index, (questionRes, answerRes) ->
        Text(
          text = "${index + 1}. ${stringResource(questionRes)}",
          color = ColorPalette.Accent,
          fontWeight = FontWeight.Bold,
        )
        if (expanded) {
          Text(
            text = stringResource(answerRes),
            color = ColorPalette.MutedText,
          )
        }
      }
    }
  }
}

/**
 * Central screen for caregiver links. Tab 0 lists OWNER rows (patients) and tab 1 lists CAREGIVER
 * rows plus pending caregivers. Dialogs for invite, QR display, manual code and scanning are
 * rendered below the main content, each gated by its own state.
 */
@Composable
fun caregiverLinkScreen(
  container: AppContainer,
  onBack: () -> Unit,
  onOpenPaywall: () -> Unit,
) {
  val db: MiDosisDatabase = container.database
  val context = LocalContext.current
  // Null when the context is not an Activity. It is passed on as is to the Drive handlers and the
  // tab content.
  val activity = context as? Activity
  val scope = rememberCoroutineScope()
  // Despite its name, settings holds the collected isPro flag, which is handed to
  // CaregiverTabContent.
  val settings by container.proState.isPro.collectAsState()
  val session by container.driveAuthManager.session.collectAsState()
  // The initial null means the query has not emitted yet. That is kept apart from an empty result
  // so the tab choice below waits for real data.
  val patientRows by
    db.caregiverLinkDao()
      .observeByRole("OWNER")
      .collectAsState(initial = null)
  val caregiverRows by
    db.caregiverLinkDao()
      .observeByRole("CAREGIVER")
      .collectAsState(initial = null)
  // Null falls back to empty lists for rendering, while patientRows and caregiverRows stay null
  // for the loading check in the effect.
  val patients = patientRows ?: emptyList()
  val caregivers = caregiverRows ?: emptyList()

  var tab by remember { mutableIntStateOf(0) }
  var linksLoaded by remember { mutableStateOf(false) }
  var pendingCaregivers by remember { mutableStateOf(emptyList<CaregiverLinkEntity>()) }
  var isGeneratingInvite by remember { mutableStateOf(false) }
  // Several values are kept both as a holder and as a delegated var. The holders go to
  // CaregiverTabContent and CaregiverCodeModal, which can write them directly, while this function
  // reads the var.
  val statusMessageState = remember { mutableStateOf<String?>(null) }
  var statusMessage by statusMessageState
  val statusIsErrorState = remember { mutableStateOf(false) }
  var statusIsError by statusIsErrorState
  var faqExpanded by remember { mutableStateOf(false) }
  val showInviteDialogState = remember { mutableStateOf(false) }
  var showInviteDialog by showInviteDialogState
  val inviteNameState = remember { mutableStateOf("") }
  var inviteName by inviteNameState
  val inviteEmailState = remember { mutableStateOf("") }
  var inviteEmail by inviteEmailState
  val qrPayloadState = remember { mutableStateOf<CaregiverQrPayload?>(null) }
  var qrPayload by qrPayloadState
  var showScanner by remember { mutableStateOf(false) }
  var showManualCodeDialog by remember { mutableStateOf(false) }
  var patientName by remember { mutableStateOf("") }
  var manualCode by remember { mutableStateOf("") }
  // Resolved during composition because the callbacks below run outside it, where stringResource
  // cannot be called.
  val driveAuthFailedMessage = stringResource(R.string.drive_auth_failed)
  val codeCopiedMessage = stringResource(R.string.caregiver_code_copied)
  val createQrReadyMessage = stringResource(R.string.caregiver_invite_ok)
  val linkedOkMessage = stringResource(R.string.caregiver_link_added_ok)
  val invalidQrMessageStr = stringResource(R.string.caregiver_invalid_qr)

  // This runs once in effect: once both queries have emitted, it opens tab 1 when only caregiver
  // rows exist. Later list changes never move the tab.
  LaunchedEffect(caregiverRows, patientRows) {
    // Example: with 0 patient rows and 2 caregiver rows, tab becomes 1. With 1 patient row, the
    // tab stays 0. Either way linksLoaded turns true and this block does not run again.
    if (!linksLoaded && patientRows != null && caregiverRows != null) {
      if (patients.isEmpty() && caregivers.isNotEmpty()) {
        tab = 1
      }
      linksLoaded = true
    }
  }

  // The activity result goes to handleDriveLinkResult, which reports through the shared status
  // pair. The error flag is set before the message.
  val driveLinkLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      handleDriveLinkResult(
        result = result,
        activity = activity,
        container = container,
        context = context,
        onStatus = { isError, message ->
          statusIsError = isError
          statusMessage = message
        },
      )
    }

  // The Drive sign-in's consent (QuameRexContent 1's connect), its answer handled as the link's.
  val driveAuthLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      handleDriveLinkResult(result, activity, container, context) { isError, message ->
        statusIsError = isError
        statusMessage = message
      }
    }

  // Re-runs whenever the caregiver list changes. The manual-code and scanner callbacks also
  // replace pendingCaregivers, so whichever writes last wins.
  LaunchedEffect(caregivers) { pendingCaregivers = fetchPendingCaregivers(container, caregivers) }

  // Example: on tab 1 with no caregiver rows but one pending caregiver, hasContent is true. On tab
  // 0 only patient rows count.
  val hasContent =
    if (tab == 0) {
      patients.isNotEmpty()
    } else {
      caregivers.isNotEmpty() || pendingCaregivers.isNotEmpty()
    }
  // Keyed on tab and hasContent, so the intro shows by default when the current tab is empty.
  // Switching tab or having content appear or vanish resets it and drops any manual hide.
  var showIntro by remember(tab, hasContent) { mutableStateOf(!hasContent) }

  // CaregiverTabContent receives both plain setters and raw state holders for the same values.
  // Either path updates what this screen reads on the next recomposition.
  CaregiverScreenContent(
    title = stringResource(R.string.caregiver_title),
    onBack = onBack,
  ) {
    CaregiverTabContent(
      hasContent = hasContent,
      showIntro = showIntro,
      onShowIntroChange = { showIntro = it },
      tab = tab,
      onTabChange = { tab = it },
      linksLoaded = linksLoaded,
      statusMessage = statusMessage,
      onStatusMessageChange = { statusMessage = it },
      statusIsError = statusIsError,
      onStatusIsErrorChange = { statusIsError = it },
      onOpenPaywall = onOpenPaywall,
      activity = activity,
      scope = scope,
      container = container,
      driveLinkLauncher = driveLinkLauncher,
      driveAuthLauncher = driveAuthLauncher,
      statusMessageState = statusMessageState,
      statusIsErrorState = statusIsErrorState,
      inviteNameState = inviteNameState,
      inviteEmailState = inviteEmailState,
      showInviteDialogState = showInviteDialogState,
      qrPayloadState = qrPayloadState,
      driveAuthFailedMessage = driveAuthFailedMessage,
      context = context,
      patients = patients,
      settings = settings,
      session = session,
      isGeneratingInvite = isGeneratingInvite,
      onGeneratingInviteChange = { isGeneratingInvite = it },
      onInviteNameChange = { inviteName = it },
      onInviteEmailChange = { inviteEmail = it },
      onShowInviteDialog = { showInviteDialog = it },
      onQrPayloadChange = { qrPayload = it },
      onShowScanner = { showScanner = it },
      onPatientNameChange = { patientName = it },
      onManualCodeChange = { manualCode = it },
      onShowManualCodeDialog = { showManualCodeDialog = it },
      pendingCaregivers = pendingCaregivers,
      faqExpanded = faqExpanded,
      onFaqExpandedChange = { faqExpanded = it },
    )
  }

  // Name and email are edited here. InviteDialogActions turns them into a qrPayload, which opens
  // the QR dialog below, and reports through the shared status pair.
  if (showInviteDialog) {
    showActionDialog(
      title = stringResource(R.string.caregiver_create_qr_cta),
      onDismissRequest = { showInviteDialog = false },
      message = stringResource(R.string.caregiver_invite_subtitle),
      actions = {
        InviteDialogActions(
          scope = scope,
          isGeneratingInvite = isGeneratingInvite,
          onGeneratingInviteChange = { isGeneratingInvite = it },
          inviteName = inviteName,
          onDismiss = { showInviteDialog = false },
          inviteEmail = inviteEmail,
          onQrPayload = { qrPayload = it },
          onStatus = { isError, message ->
            statusIsError = isError
            statusMessage = message
          },
          inviteOkMessage = createQrReadyMessage,
          driveAuthFailedMessage = driveAuthFailedMessage,
          container = container,
        )
      },
      content = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          OutlinedTextField(
            value = inviteName,
            onValueChange = { inviteName = it },
            modifier = Modifier.fillMaxWidth(),
          )
          OutlinedTextField(
            value = inviteEmail,
            onValueChange = { inviteEmail = it },
            modifier = Modifier.fillMaxWidth(),
          )
        }
      },
    )
  }

  // A local copy allows the smart cast, since qrPayload is a delegated var that Kotlin cannot
  // smart-cast.
  val currentQrPayload = qrPayload
  if (currentQrPayload != null) {
    // The JSON is rebuilt only when the payload changes, and the bitmap only when that text
    // changes. This avoids re-encoding the QR on every recomposition.
    val qrCodeText = remember(currentQrPayload) { currentQrPayload.toJsonString() }
    val qrBitmap = remember(qrCodeText) { generateQrBitmap(qrCodeText) }
    // Dismissing sets qrPayload to null, which removes this dialog on the next recomposition.
    showActionDialog(
      title = stringResource(R.string.caregiver_qr_modal_title),
      onDismissRequest = { qrPayload = null },
      message = stringResource(R.string.caregiver_qr_modal_body),
      actions = {
        CaregiverCodeModal(context, qrCodeText, codeCopiedMessage, remember { mutableStateOf(true) }, statusMessageState, qrPayloadState, 0)(this)
      },
      content = { Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = null) },
    )
  }

  // The patient name and pasted code are edited here. AddScreenContent links with them, reports
  // status and can replace pendingCaregivers.
  if (showManualCodeDialog) {
    showActionDialog(
      title = stringResource(R.string.caregiver_paste_whatsapp_button),
      onDismissRequest = { showManualCodeDialog = false },
      message = stringResource(R.string.caregiver_manual_code_hint),
      actions = {
        AddScreenContent(
          scope = scope,
          patientName = patientName,
          onDismiss = { showManualCodeDialog = false },
          manualCode = manualCode,
          onStatus = { isError, message ->
            statusIsError = isError
            statusMessage = message
          },
          onPendingCaregivers = { pendingCaregivers = it },
          linkedOkMessage = linkedOkMessage,
          invalidQrMessage = invalidQrMessageStr,
          container = container,
        )
      },
      content = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          OutlinedTextField(
            value = patientName,
            onValueChange = { patientName = it },
            modifier = Modifier.fillMaxWidth(),
          )
          OutlinedTextField(
            value = manualCode,
            onValueChange = { manualCode = it },
            modifier = Modifier.fillMaxWidth(),
          )
        }
      },
    )
  }

  // The scanner delivers at most one code per open. linkCaregiverFromCode uses it to link, reports
  // status, updates pendingCaregivers and closes the scanner through onClose.
  if (showScanner) {
    scanQrScreen(
      onResult = { scanned ->
        linkCaregiverFromCode(
          scope = scope,
          onClose = { showScanner = false },
          container = container,
          code = scanned,
          linkedOkMessage = linkedOkMessage,
          invalidQrMessage = invalidQrMessageStr,
          onStatus = { isError, message ->
            statusIsError = isError
            statusMessage = message
          },
          onPendingCaregivers = { pendingCaregivers = it },
        )
      },
      onBack = { showScanner = false },
    )
  }
}

/**
 * Shows one monitored patient in a card whose border reflects dose state. The body and the three
 * action callbacks are handed to QuameRexContent.
 */
@Composable
fun patientStatusCard(
  patient: MonitoredPatientState,
  onTomarAhora: () -> Unit,
  onPostergar: () -> Unit,
  onVerHistorial: () -> Unit,
) {
  // Any delayed dose makes the card critical, which takes priority over every other state in the
  // border choice below.
  val hasCritical = patient.delayedCount > 0
  // Example: 3 doses, 0 pending and 0 delayed gives the Success border. 3 doses with 1 pending
  // gives Accent. Any delay gives Warning.
  val hasNextDose = patient.doses.isNotEmpty() && patient.pendingCount == 0
  val borderColor =
    when {
      hasCritical -> ColorPalette.Warning
      hasNextDose -> ColorPalette.Success
      else -> ColorPalette.Accent
    }
  // Remembered, so the 24-hour pattern uses the locale in effect when the card first composed.
  val timeFormatter = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }

  showSurfaceCard(
    borderColor = borderColor,
  ) {
    QuameRexContent(patient, onTomarAhora, onPostergar, onVerHistorial, hasCritical, timeFormatter)(this, currentComposer, 0)
  }
}

/**
 * Draws a number in a 30dp accent circle next to a label. The label's weight makes it take all the
 * remaining row width.
 */
@Composable
fun valueWithLabel(number: Int, label: String) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier.size(30.dp).clip(CircleShape).background(ColorPalette.Accent),
      contentAlignment = Alignment.Center,
    ) {
      Text(
        text = number.toString(),
        color = Color.White,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall,
      )
    }
    Text(
      text = label,
      modifier = Modifier.weight(1f),
      color = ColorPalette.MutedText,
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}

/**
 * Renders the FAQ items in one of two layouts. With caregivers present, it is a clickable card
 * whose answers show only while showGuide is true. Otherwise it is a static card that always shows
 * every answer.
 */
@Composable
fun patientListOrEmpty(
  hasCaregivers: Boolean,
  showGuide: Boolean,
  onVerGuia: () -> Unit,
  caregiverFaqItems: List<Pair<Int, Int>>,
) {
  when {
    hasCaregivers -> {
      Surface(
        onClick = onVerGuia,
        modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = Dimens.ButtonMinHeight),
        shape = RoundedCornerShape(Dimens.CardCorner),
        color = ColorPalette.Card,
        border = BorderStroke(1.5.dp, if (showGuide) ColorPalette.Accent else ColorPalette.Border),
      ) {
        Column(
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          // Same numbering as CaregiverGuideContent, but the item list comes from the caller
          // instead of being fixed.
          caregiverFaqItems.forEachIndexed { index, (questionRes, answerRes) ->
            Text(
              text = "${index + 1}. ${stringResource(questionRes)}",
              color = ColorPalette.Accent,
              fontWeight = FontWeight.Bold,
            )
            if (showGuide) {
              Text(
                text = stringResource(answerRes),
                color = ColorPalette.MutedText,
              )
            }
          }
        }
      }
    }

    else -> {
      // Without caregivers there is no click handler, so onVerGuia and showGuide have no effect in
      // this branch.
      showSurfaceCard(
        borderColor = ColorPalette.Border,
      ) {
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          caregiverFaqItems.forEachIndexed { index, (questionRes, answerRes) ->
            Text(
              text = "${index + 1}. ${stringResource(questionRes)}",
              fontWeight = FontWeight.Bold,
            )
            Text(
              text = stringResource(answerRes),
              style = MaterialTheme.typography.bodySmall,
            )
          }
        }
      }
    }
  }
}

/**
 * Clickable option card. Selection changes the background, the border width (2dp against 1.5dp),
 * the border colour and the icon tint. The title stays in the accent colour either way.
 */
@Composable
fun selectableCard(
  title: String,
  subtitle: String,
  icon: ImageVector,
  selected: Boolean,
  onClick: () -> Unit,
) {
  Surface(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 64.dp),
    shape = RoundedCornerShape(Dimens.LargeCorner),
    color = if (selected) ColorPalette.SelectedCard else ColorPalette.Card,
    border =
      BorderStroke(
        if (selected) 2.dp else 1.5.dp,
        if (selected) ColorPalette.Accent else ColorPalette.Border,
      ),
  ) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      Icon(
        imageVector = icon,
        contentDescription = null,
        tint = if (selected) ColorPalette.Accent else ColorPalette.MutedText,
      )
      // The column's weight lets long titles and subtitles wrap within the width left after the
      // icon.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(2.dp),
      ) {
        Text(
          text = title,
          fontWeight = FontWeight.Bold,
          color = ColorPalette.Accent,
        )
        Text(
          text = subtitle,
          style = MaterialTheme.typography.bodySmall,
          color = ColorPalette.MutedText,
        )
      }
    }
  }
}

/** A flag state set, as the Java actions (ClipboardCopyAction) set it. */
fun setToggleState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = app.caregiver.ui.setFlag(state, value)
