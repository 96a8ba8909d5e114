/*
 * Builds a three-step add flow from remembered states, plus a camera screen, a square title button
 * and a helper that starts system speech recognition. showAddDictateScreen creates every form
 * state once and hands the same MutableState objects to both AddStepBottomBar and
 * MainScreenContent, so a change made in one is seen by the other. Dictation works in two parts:
 * launchSpeechRecognizer first records which field asked for it in dictateTarget, then the speech
 * launcher's callback reads that target to decide where the spoken text goes. The step number and
 * direction flag move together and are passed on as one stepKey pair.
 */
@file:JvmName("AddDictateScreens")

package app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.caregiver.ui.MainScreenContent
import app.di.AppContainer
import app.ui.content.ThreeQuestionScheduleState
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import java.util.Locale

/**
 * Holds the whole add flow's state here and passes it down, so the values outlive each step's
 * body. Back steps down from 2 or 3 and leaves the screen only from step 1.
 */
@Composable
fun showAddDictateScreen(
    container: AppContainer,
    onBack: () -> Unit,
    onSaved: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The flow starts at step 1. The title and subtitle lookups below treat every value other than
    // 1 and 2 as step 3.
    val step = remember { mutableIntStateOf(1) }
    // Set to false on each back step. The flag is paired with the step as stepKey, so the same
    // step number can be told apart by the direction it was reached from.
    val isForward = remember { mutableStateOf(true) }
    val isSaving = remember { mutableStateOf(false) }
    val photoPath = remember { mutableStateOf<String?>(null) }
    val pendingPhotoPath = remember { mutableStateOf<String?>(null) }
    // The photo step's states: asked for, being read, its quality warning.
    val photoPrompt = remember { mutableStateOf(true) }
    val photoLoading = remember { mutableStateOf(false) }
    val photoQuality = remember { mutableStateOf<app.dose.model.QualityReport?>(null) }
    // The OCR fills the name, substance and strength (OcrSuggestionLoader's nullable states).
    val noteTitle = remember { mutableStateOf<String?>("") }
    val noteDescription = remember { mutableStateOf<String?>("") }
    val dosageValue = remember { mutableStateOf<String?>("") }
    val noteText = remember { mutableStateOf("") }
    val dosageUnit = remember { mutableStateOf("") }
    val estimatedDuration = remember { mutableStateOf("") }
    val nickname = remember { mutableStateOf("") }
    // The interval is kept as text and starts at "5". The day list starts empty.
    val reminderInterval = remember { mutableStateOf("5") }
    val reminderDays = remember { mutableStateOf<List<Int>>(emptyList()) }
    val nameError = remember { mutableStateOf<String?>(null) }
    val dictateError = remember { mutableStateOf<String?>(null) }
    val dictateTarget = remember { mutableStateOf(ScreenType.NAME) }
    val showDiscardDialog = remember { mutableStateOf(false) }
    val scheduleState = remember { mutableStateOf(ThreeQuestionScheduleState()) }
    // The OCR's text of the box and its candidate lines, and the name step's more-fields switch.
    val ocrText = remember { mutableStateOf<String?>(null) }
    val ocrLines = remember { mutableStateOf<List<String>?>(emptyList()) }
    val moreFields = remember { mutableStateOf(false) }
    // remember keeps the first composition's clock reading across recompositions. It is passed to
    // both the bottom bar and the body.
    val startedAt = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The permission is checked only at first composition. After that, the value changes only
    // through the request launcher's callback, which stores the user's grant or denial.
    val hasCameraPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        )
    }

    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            hasCameraPermission.value = granted
        }
    // Resolved here because stringResource only works during composition, while the launcher
    // callback and launchSpeechRecognizer run outside it.
    val dictateUnavailable = stringResource(R.string.add_dictate_unavailable)

    // Puts the recognized text into the field that started the dictation.
    val speechLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val spoken = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()
            // Only an OK result with a non-blank first candidate changes anything. A cancelled or
            // empty recognition leaves the fields and any earlier error untouched.
            if (result.resultCode == Activity.RESULT_OK && !spoken.isNullOrBlank()) {
                dictateError.value = null
                // A NAME target fills the title and clears its required-name error. Any other
                // ScreenType writes the text into noteText instead.
                if (dictateTarget.value == ScreenType.NAME) {
                    noteTitle.value = spoken
                    nameError.value = null
                } else {
                    noteText.value = spoken
                }
            }
        }
    // Resolved during composition for the same reason as dictateUnavailable, because the bottom
    // bar's actions may need it later.
    val nameRequired = stringResource(R.string.add_name_required)

    // For example, step 2 picks add_step_2_title, while step 3 or any larger value falls through
    // to add_step_3_title.
    val stepTitle = when (step.intValue) {
        1 -> stringResource(R.string.add_step_1_title)
        2 -> stringResource(R.string.add_step_2_title)
        else -> stringResource(R.string.add_step_3_title)
    }
    val subtitle = when (step.intValue) {
        1 -> stringResource(R.string.add_step_1_subtitle)
        2 -> stringResource(R.string.add_step_2_subtitle)
        else -> stringResource(R.string.add_step_3_subtitle)
    }

    ComposeButtons(
        title = stepTitle,
        subtitle = subtitle,
        stepKey = step.intValue to isForward.value,
        onBack = {
            if (step.intValue > 1) {
                // Clears the name error before stepping back, so the error does not stay shown
                // after the user leaves the step that caused it.
                nameError.value = null
                isForward.value = false
                step.intValue -= 1
            } else {
                onBack()
            }
        },
        bottomBar = {
            AddStepBottomBar(
                nameRequired = nameRequired,
                scope = scope,
                container = container,
                onSaved = onSaved,
                step = step,
                isForward = isForward,
                isSaving = isSaving,
                noteTitle = noteTitle,
                nameError = nameError,
                startedAt = startedAt,
                noteText = noteText,
                dosageUnit = dosageUnit,
                noteDescription = noteDescription,
                dosageValue = dosageValue,
                photoPath = photoPath,
                nickname = nickname,
                reminderInterval = reminderInterval,
                estimatedDuration = estimatedDuration,
                scheduleState = scheduleState,
                photoPrompt = photoPrompt,
                photoLoading = photoLoading,
            )
        },
    ) {
        // The body's states in MainScreenContent's order: the photo step's, the name step's
        // (QuameRexContent variant 0's), the schedule.
        MainScreenContent(
            scope, container, nameError, step, photoLoading, photoPrompt, hasCameraPermission, photoPath, photoQuality,
            noteTitle, noteDescription, dosageValue, ocrText, ocrLines, cameraPermissionLauncher, speechLauncher,
            dictateUnavailable, dictateTarget, dictateError, moreFields, nickname, noteText, dosageUnit, reminderInterval,
            scheduleState, startedAt, context,
        )(this)
    }
}

/**
 * Shows a full-surface camera preview. onClose receives a nullable path and a flag, and their
 * meaning is decided inside CameraPreview.
 */
@Composable
fun showCameraScreen(onClose: (String?, Boolean) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // The helper is keyed on context, so a new context creates a new helper. DisposableEffect
    // releases the old helper when it is replaced or when the screen leaves composition.
    val cameraHelper = remember(context) { CameraHelper(context) }
    DisposableEffect(cameraHelper) {
        onDispose { cameraHelper.release() }
    }

    // Built once per composition lifetime: it favors shutter speed over quality, uses automatic
    // flash, and sets JPEG quality 95 on the 1–100 scale.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .setJpegQuality(95)
            .build()
    }
    val capturedPhoto = remember { mutableStateOf<String?>(null) }
    val isCapturing = remember { mutableStateOf(false) }
    val isFlashOn = remember { mutableStateOf(false) }
    val isPreviewReady = remember { mutableStateOf(false) }
    // The size stays at IntSize.Zero until CameraPreview stores a measured size.
    val previewSize = remember { mutableStateOf(IntSize.Zero) }

    Surface(color = ColorPalette.background) {
        CameraPreview(
            context = context,
            cameraHelper = cameraHelper,
            imageCapture = imageCapture,
            onClose = onClose,
            previewSize = previewSize,
            lifecycleOwner = lifecycleOwner,
            isPreviewReady = isPreviewReady,
            capturedPhoto = capturedPhoto,
            isCapturing = isCapturing,
            isFlashOn = isFlashOn,
        )
    }
}

/**
 * A fixed 48×48 dp accent button with 14 dp corners and 6 dp of end padding, which spaces it from
 * whatever follows in a row.
 */
@Composable
fun showTitleIconButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp).size(48.dp, 48.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent),
        border = BorderStroke(1.dp, ColorPalette.background),
    ) {
        Text(text)
    }
}

// Starts the system speech recognizer; if it cannot be launched, the error message is shown instead.
fun launchSpeechRecognizer(
    dictateState: MutableState<ScreenType>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    errorMessage: String,
    errorState: MutableState<String?>,
    screen: ScreenType,
    prompt: String,
) {
    // The target is set before launching so the result callback knows which field to fill. It
    // stays changed even if the launch fails.
    dictateState.value = screen
    val dictateIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The default locale is put as a language tag string.
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
    }
    // runCatching absorbs any launch failure, such as ActivityNotFoundException on a device with
    // no recognizer. In that case the error state shows the message. A successful launch leaves
    // the error as it is, and the callback clears it once text arrives.
    val result = runCatching { launcher.launch(dictateIntent) }
    if (result.exceptionOrNull() != null) {
        errorState.value = errorMessage
    }
}
