package app.ui

import android.content.Context
import android.view.View
import android.graphics.RectF
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.caregiver.ui.ImageCropCallback
import app.caregiver.ui.ImageSavedCallback
import app.caregiver.ui.QuameRexContent2
import app.di.ScreenContentLambda
import app.dose.model.QualityIssue
import app.dose.model.QualityReport
import java.io.File
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.caregiver.ui.MedicationFormContent
import app.caregiver.ui.NavigationButtonsContent
import app.caregiver.ui.ScheduleSummaryCard
import app.di.AppContainer
import app.di.NavGraphLambda
import app.dose.model.dailyTimes
import app.dose.model.isValidInterval
import app.ui.content.ThreeQuestionScheduleState
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** What a dictation fills: the name, or (any other target) the notes. */
enum class ScreenType { NAME, NOTES }

/** The wizard's frame: the step's title with a back button, its subtitle, the step's content and the bottom bar. */
@Composable
fun ComposeButtons(
    title: String,
    subtitle: String,
    stepKey: Pair<Int, Boolean>,
    onBack: () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    BackHandler(onBack = onBack)
    AppScreen(title = title, onNavigationClick = onBack, bottomBar = bottomBar) {
        Text(subtitle, color = ColorPalette.textSecondary, style = MaterialTheme.typography.bodyMedium)
        // Each step keeps its own remembered content.
        key(stepKey.first) { content() }
    }
}

/**
 * The wizard's button, NavigationButtonsContent: on step 1 the name is checked (SubmitNameAction),
 * step 2 goes on to the schedule, step 3 launches SaveMedicationCoroutine, which saves the
 * medication with its schedules and alarms and calls [onSaved].
 */
@Composable
fun AddStepBottomBar(
    nameRequired: String,
    scope: CoroutineScope,
    container: AppContainer,
    onSaved: () -> Unit,
    step: MutableIntState,
    isForward: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    noteTitle: MutableState<String>,
    nameError: MutableState<String?>,
    startedAt: MutableLongState,
    noteText: MutableState<String>,
    dosageUnit: MutableState<String>,
    noteDescription: MutableState<String>,
    dosageValue: MutableState<String>,
    photoPath: MutableState<String?>,
    nickname: MutableState<String>,
    reminderInterval: MutableState<String>,
    estimatedDuration: MutableState<String>,
    scheduleState: MutableState<ThreeQuestionScheduleState>,
    photoPrompt: MutableState<Boolean>,
    photoLoading: MutableState<Boolean>,
) {
    // Step 1's skip-photo button shows while the photo is asked for or read (photoPrompt, photoLoading).
    // The fields in the order of SaveMedicationCoroutine's saveNewMedication, the schedule last.
    val bar = NavigationButtonsContent(
        nameRequired, scope, container, onSaved, step, photoPrompt, photoLoading, noteTitle, nameError, startedAt,
        dosageValue, noteDescription, nickname, noteText, photoPath, dosageUnit, reminderInterval, estimatedDuration, scheduleState,
    )
    (bar as @Composable () -> Unit)()
}

/**
 * The wizard's steps: 1 the photo and the name, with dictation (as MainScreenContent's phase 1:
 * while the photo is read, OcrSuggestionLoader's placeholder; while it is asked for, the camera or
 * the permission button; then the quality warning, ScreenContentLambda 2, and the name, which the
 * OCR has filled as it has the strength); 2 the medication's data; 3 the schedule (ScheduleComposables.DateTimeSelector) and
 * the summary with the test alarm (ScheduleSummaryCard).
 */
@Composable
fun ColumnScope.AddStepContent(
    scope: CoroutineScope,
    container: AppContainer,
    nameError: MutableState<String?>,
    step: MutableIntState,
    isSaving: MutableState<Boolean>,
    isForward: MutableState<Boolean>,
    hasCameraPermission: MutableState<Boolean>,
    photoPath: MutableState<String?>,
    pendingPhotoPath: MutableState<String?>,
    noteTitle: MutableState<String>,
    noteDescription: MutableState<String>,
    dosageUnit: MutableState<String>,
    dosageValue: MutableState<String>,
    reminderDays: MutableState<List<Int>>,
    onRequestCamera: () -> Unit,
    onDictate: (ScreenType, String) -> Unit,
    dictateTarget: MutableState<ScreenType>,
    dictateError: MutableState<String?>,
    showDiscardDialog: MutableState<Boolean>,
    noteText: MutableState<String>,
    estimatedDuration: MutableState<String>,
    nickname: MutableState<String>,
    reminderInterval: MutableState<String>,
    scheduleState: MutableState<ThreeQuestionScheduleState>,
    startedAt: MutableLongState,
    context: Context,
    photoPrompt: MutableState<Boolean>,
    photoLoading: MutableState<Boolean>,
    quality: MutableState<QualityReport?>,
) {
    when (step.intValue) {
        1 -> {
            val ocrText = remember { mutableStateOf<String?>(null) }
            val ocrLines = remember { mutableStateOf<List<String>?>(null) }
            val processing = remember { mutableStateOf(false) }
            // The saved picture goes to the loader: compressed into the app's files, checked, read.
            // The OCR's name, substance and strength go straight into the form's fields.
            @Suppress("UNCHECKED_CAST")
            val onPicture = remember {
                ImageCropCallback(
                    scope, photoLoading, container, photoPath, quality, noteTitle as MutableState<String?>,
                    noteDescription as MutableState<String?>, dosageValue as MutableState<String?>, ocrText, ocrLines, processing,
                )
            }
            if (photoLoading.value) {
                QuameRex { (QuameRexContent2.ocrProcessing as @Composable ColumnScope.() -> Unit)(this) }
            } else if (photoPrompt.value) {
                MedicationFormContent.cameraGuideContent()
                if (hasCameraPermission.value) {
                    Box(Modifier.fillMaxWidth().height(360.dp)) {
                        // Closing the camera leaves the prompt; a taken picture is read.
                        showCameraScreen { path, _ ->
                            photoPrompt.value = false
                            if (path != null) onPicture(File(path), 0, 0, RectF())
                        }
                    }
                } else {
                    TextButton(onClick = onRequestCamera) { Text(stringResource(R.string.add_camera_permission_button)) }
                }
            } else {
                quality.value?.let { report ->
                    QuameRex(containerColor = ColorPalette.warningBackground, borderColor = ColorPalette.warning) {
                        val card = remember(report) { ScreenContentLambda(2, quality, photoPrompt, report.issue == QualityIssue.Dark) }
                        (card as @Composable ColumnScope.() -> Unit)(this)
                    }
                }
                photoPath.value?.let { showFileImageBox(it, noteTitle.value, Modifier.fillMaxWidth(), 120, 16) }
                TextButton(onClick = { photoPrompt.value = true }) { Text(stringResource(R.string.add_change_photo_short)) }
                Text(stringResource(R.string.add_confirm_name_title), style = MaterialTheme.typography.titleSmall)
                Field(noteTitle, MedicationFormContent.nameLabelContent, MedicationFormContent.namePlaceholderContent)
                nameError.value?.let { Text(it, color = ColorPalette.danger) }
                val prompt = stringResource(R.string.add_dictate_name)
                TextButton(onClick = { onDictate(ScreenType.NAME, prompt) }) {
                    Icon(Icons.Filled.Mic, contentDescription = null)
                    Text(prompt)
                }
                dictateError.value?.let { Text(it, color = ColorPalette.danger) }
            }
        }
        2 -> {
            Field(noteDescription, MedicationFormContent.substanceLabelContent, MedicationFormContent.substancePlaceholderContent)
            Field(nickname, MedicationFormContent.nicknameLabelContent, MedicationFormContent.nicknamePlaceholderContent)
            Field(dosageValue, MedicationFormContent.strengthLabelContent, MedicationFormContent.strengthPlaceholderContent)
            Field(noteText, MedicationFormContent.notesLabelContent, MedicationFormContent.notesPlaceholderContent)
            Field(dosageUnit, MedicationFormContent.stockLabelContent, null, KeyboardType.Number)
            Field(reminderInterval, MedicationFormContent.lowStockLabelContent, null, KeyboardType.Number)
        }
        else -> {
            ScheduleComposables.DateTimeSelector(scheduleState.value, { scheduleState.value = it }, startedAt.longValue, currentComposer, 0)
            val schedule = scheduleState.value
            val start = ScheduleComposables.formatTime(context, schedule.startHour, schedule.startMinute, false)
            val label = if (isValidInterval(schedule.intervalHours)) {
                dailyTimes(schedule.startHour, schedule.startMinute, schedule.intervalHours)
                    .joinToString(" \u00b7 ") { (h, m) -> ScheduleComposables.formatTime(context, h, m, false) }
            } else {
                context.getString(R.string.schedule_interval_every_hours, schedule.intervalHours) + " (" + start + ")"
            }
            val baseTime = remember { mutableLongStateOf(startedAt.longValue) }
            ScheduleSummaryCard(label, context, noteTitle, dosageValue, noteDescription, nickname, noteText, estimatedDuration, scheduleState, baseTime, dosageUnit)(this)
        }
    }
}

/** A text field of the form, its label and placeholder being MedicationFormContent's slots. */
@Composable
private fun Field(value: MutableState<String>, label: MedicationFormContent, placeholder: MedicationFormContent?, keyboard: KeyboardType = KeyboardType.Text) {
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { label() },
        placeholder = placeholder?.let { { it() } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboard),
    )
}

/** What the camera screen keeps while it is shown: the executor its capture work runs on. */
class CameraHelper(context: Context) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun release() = executor.shutdown()
}

/** The camera's preview (NavGraphLambda's preview view bound to [imageCapture]) with its close and capture buttons. */
@Composable
fun CameraPreview(
    context: Context,
    cameraHelper: CameraHelper,
    imageCapture: ImageCapture,
    onClose: (String?, Boolean) -> Unit,
    previewSize: MutableState<IntSize>,
    lifecycleOwner: LifecycleOwner,
    isPreviewReady: MutableState<Boolean>,
    capturedPhoto: MutableState<String?>,
    isCapturing: MutableState<Boolean>,
    isFlashOn: MutableState<Boolean>,
) {
    val camera = remember { mutableStateOf<Camera?>(null) }
    Box(Modifier.fillMaxSize()) {
        AndroidView(
            factory = { NavGraphLambda(lifecycleOwner, imageCapture, camera, isPreviewReady, 1)(it) as View },
            modifier = Modifier.fillMaxSize(),
        )
        IconButton(onClick = { onClose(capturedPhoto.value, false) }) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
        }
        // CaptureAction 0's capture (without its shutter sound and vibration): the picture is
        // written to the cache and handed on when saved.
        Button(
            onClick = {
                isCapturing.value = true
                val file = File(context.cacheDir, "box_capture_" + System.currentTimeMillis() + ".jpg")
                val saved = ImageSavedCallback({ f, _, _, _ -> onClose(f.absolutePath, true) }, file, 0, 0, null, isPreviewReady, capturedPhoto, isCapturing)
                imageCapture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(context), saved)
            },
            enabled = !isCapturing.value,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) { Text(stringResource(R.string.add_capture_button)) }
    }
}
