/*
 * Takes a captured photo with its size and crop rectangle, raises the processing flag at once and
 * runs OcrSuggestionLoader in the given scope. The loader receives every state that its
 * suggestions fill in.
 */
package app.caregiver.ui

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

internal class ImageCropCallback(
    private val scope: CoroutineScope,
    private val isProcessing: MutableState<Boolean>,
    private val repository: AppContainer,
    private val photoPath: MutableState<String?>,
    private val quality: MutableState<app.dose.model.QualityReport?>,
    private val suggestedName: MutableState<String?>,
    private val suggestedIngredient: MutableState<String?>,
    private val suggestedStrength: MutableState<String?>,
    private val boxText: MutableState<String?>,
    private val candidateLines: MutableState<List<String>?>,
    private val loading: MutableState<Boolean>,
) : Function4<File, Int, Int, RectF, Unit> {
    override fun invoke(rawFile: File, width: Int, height: Int, cropRect: RectF) {
        // This is set before launching, so the flag is already true when invoke returns, even
        // before the loader has run.
        isProcessing.value = true
        // Each call starts its own coroutine in scope, so the lifetime of that scope bounds the
        // load.
        scope.launch {
            OcrSuggestionLoader(
                repository, rawFile, width, height, cropRect,
                photoPath, quality, suggestedName, suggestedIngredient, suggestedStrength, boxText, candidateLines,
                isProcessing, loading
            ).load()
        }
    }
}
