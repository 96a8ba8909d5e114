/*
 * Prepares a photographed medication box for the add form: it compresses and crops the capture,
 * stores the result, checks its quality and runs OCR on it, writing each outcome into Compose
 * state the caller owns. load must run in a coroutine; the heavy steps move to the IO or Default
 * dispatcher, and every state write happens back on the caller's context after that step returns.
 * The loading and processing flags are cleared at the end of a successful run, or as soon as
 * compression yields no file.
 */
package app.caregiver.ui

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import app.coroutine.ResumableLambda
import com.jalrolio.midosisoffline.ocr.OcrMedicationSuggestion
import app.di.AppContainer
import app.media.PhotoCompressTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dose.model.QualityIssue
import app.dose.model.QualityReport

class OcrSuggestionLoader(
    val ocrEngine: AppContainer,
    val imageFile: File,
    val width: Int,
    val height: Int,
    val cropRect: RectF,
    val filePathState: MutableState<String?>,
    val qualityState: MutableState<QualityReport?>,
    val suggestedNameState: MutableState<String?>,
    val suggestedIngredientState: MutableState<String?>,
    val suggestedStrengthState: MutableState<String?>,
    val boxCapturedTextState: MutableState<String?>,
    val candidateLinesState: MutableState<List<String>?>,
    val loadingState: MutableState<Boolean>,
    val processingState: MutableState<Boolean>,
) {
    suspend fun load() {
        val result: File? = withContext(Dispatchers.IO) {
            PhotoCompressTask(ocrEngine, imageFile, width, height, cropRect).compress()
        }
        // The raw capture is removed whether compression succeeded or not; a failed delete is
        // swallowed by runCatching.
        runCatching { imageFile.delete() }
        // On this early return only the two flags change, so the previous path, quality report and
        // suggestions stay as they were.
        if (result == null) {
            loadingState.value = false
            processingState.value = false
            return
        }
        // The earlier stored photo is deleted before its path is replaced, so only the newest
        // compressed photo stays referenced.
        filePathState.value?.let { previousPath ->
            ocrEngine.fileStore.deleteFile(previousPath)
        }
        filePathState.value = result.absolutePath

        // Keep the quality report only when it flags a problem worth showing.
        val quality: QualityReport? = withContext(
            Dispatchers.Default,
            androidx.room.c_2(result, null, 5),
        )?.takeIf { it.issue == QualityIssue.Dark || it.issue == QualityIssue.Blurry || it.hasGlare }
        // A report without any of those problems becomes null here, which also clears a warning
        // left by an earlier photo.
        qualityState.value = quality

        // The OCR suggestion (ResumableLambda 4: the container's engine on the stored photo).
        val suggestion = withContext(Dispatchers.Default) {
            ResumableLambda(ocrEngine, result, 4).invoke(null) as OcrMedicationSuggestion
        }
        // Null or blank suggestions leave the current values untouched, e.g. a name the user typed
        // earlier, whereas boxCapturedText and candidateLines below are always overwritten, even
        // with null.
        suggestion.suggestedName?.takeIf { !it.isBlank() }?.let { suggestedNameState.value = it }
        suggestion.suggestedActiveIngredient?.takeIf { !it.isBlank() }?.let { suggestedIngredientState.value = it }
        suggestion.suggestedStrength?.takeIf { !it.isBlank() }?.let { suggestedStrengthState.value = it }
        boxCapturedTextState.value = suggestion.boxCapturedText
        candidateLinesState.value = suggestion.candidateLines
        loadingState.value = false
        processingState.value = false
    }
}
