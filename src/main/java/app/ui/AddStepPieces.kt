package app.ui

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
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
) {
    // The step's content shows its own skip-photo button, so the bar's photo prompt stays off.
    val photoPrompt = remember { mutableStateOf(false) }
    // The fields in the order of SaveMedicationCoroutine's saveNewMedication, the schedule last.
    val bar = NavigationButtonsContent(
        nameRequired, scope, container, onSaved, step, photoPrompt, photoPrompt, noteTitle, nameError, startedAt,
        dosageValue, noteDescription, nickname, noteText, photoPath, dosageUnit, reminderInterval, estimatedDuration, scheduleState,
    )
    (bar as @Composable () -> Unit)()
}

/**
 * The wizard's steps: 1 the photo (skipped here; the camera comes with job 5) and the name, with
 * dictation; 2 the medication's data; 3 the schedule (ScheduleComposables.DateTimeSelector) and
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
) {
    when (step.intValue) {
        1 -> {
            val photoSkipped = remember { mutableStateOf(photoPath.value != null) }
            if (!photoSkipped.value) {
                MedicationFormContent.cameraGuideContent()
                TextButton(onClick = { photoSkipped.value = true }) { Text(stringResource(R.string.add_skip_photo_button)) }
            } else {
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

/** The camera's preview (NavGraphLambda's preview view bound to [imageCapture]) with its close button; capture comes with job 5. */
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
    }
}
