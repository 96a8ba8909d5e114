package app.caregiver.ui

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Takes the raw image file, its width and height, and the crop rectangle, in the shape of a
 * four-argument callback.
 */
internal class ImageCropCallback(
    private val scope: CoroutineScope,
    private val isProcessing: MutableState<Boolean>,
    private val repository: AppContainer,
    private val leftPct: MutableState<Float>,
    private val topPct: MutableState<Float>,
    private val widthPct: MutableState<Float>,
    private val heightPct: MutableState<Float>,
    private val previewWidthPx: MutableState<Float>,
    private val previewHeightPx: MutableState<Float>,
    private val imageOffsetYPx: MutableState<Float>,
    private val resultCallback: MutableState<Any?>,
) : Function4<File, Int, Int, RectF, Unit> {
    override fun invoke(rawFile: File, width: Int, height: Int, cropRect: RectF) {
        // This is set before launching so the busy state shows at once. The loader also receives
        // isProcessing.
        isProcessing.value = true
        // The loader is launched but not awaited, so invoke returns straight away.
        scope.launch(
            block = OcrSuggestionLoader(
                repository, rawFile, width, height, cropRect,
                leftPct, topPct, widthPct, heightPct, previewWidthPx, previewHeightPx, imageOffsetYPx,
                isProcessing, resultCallback
            )
        )
    }
}
