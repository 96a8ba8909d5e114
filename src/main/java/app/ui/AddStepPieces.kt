package app.ui

import android.content.Context
import android.view.View
import android.graphics.RectF
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.caregiver.ui.ImageCropCallback
import app.caregiver.ui.CaptureAction
import app.feedback.ShutterFeedback
import java.io.File
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.caregiver.ui.MedicationFormContent
import app.caregiver.ui.NavigationButtonsContent
import app.di.AppContainer
import app.di.NavGraphLambda
import app.ui.content.ThreeQuestionScheduleState
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** What a dictation fills: the name, or (any other target) the notes. */
enum class ScreenType { NAME, NOTES }

/** The wizard's frame, the screen frame `ComposeButtons.show`: the step's title with a back button, its subtitle, the step's content and the bottom bar. */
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
    ComposeButtons.show(title = title, onBack = onBack, bottomBar = bottomBar) {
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
    noteTitle: MutableState<String?>,
    nameError: MutableState<String?>,
    startedAt: MutableLongState,
    noteText: MutableState<String>,
    dosageUnit: MutableState<String>,
    noteDescription: MutableState<String?>,
    dosageValue: MutableState<String?>,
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

/** The wizard's error banner (MainScreenContent's top card): the error's text. */
class ErrorBanner(private val kind: Int, private val error: MutableState<String?>) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(error.value.orEmpty(), color = ColorPalette.danger, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * The camera of the photo step (MainScreenContent's phase 1 while the photo is asked for): the
 * framing hint and the camera, whose picture goes to [onPicture] (ImageCropCallback).
 */
@Composable
fun CameraCaptureContent(onPicture: (File, Int, Int, RectF) -> Unit) {
    MedicationFormContent.cameraGuideContent()
    Box(Modifier.fillMaxWidth().height(360.dp)) {
        showCameraScreen { path, _ -> if (path != null) onPicture(File(path), 0, 0, RectF()) }
    }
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
        // CaptureAction 0's capture: the shutter's sound and vibration, the picture written to the
        // cache and handed on when saved.
        val shutter = remember(context) { ShutterFeedback(context) }
        Button(
            onClick = remember(context, imageCapture, onClose) {
                CaptureAction(shutter, context, imageCapture, isCapturing, previewSize, { f: File, _: Int, _: Int, _: RectF? -> onClose(f.absolutePath, true) }, isPreviewReady, capturedPhoto)
            }.let { { it(); Unit } },
            enabled = !isCapturing.value,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) { Text(stringResource(R.string.add_capture_button)) }
    }
}
