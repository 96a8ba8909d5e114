package app.caregiver.ui

import android.graphics.RectF
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import java.io.File

/**
 * The capture's saved-image callback (CaptureAction 0): the picture written to [file] is handed,
 * with the preview's size and crop, to [onImageSaved]; either way the capture ends ([capturing]
 * false), and a failure sets [failed].
 */
class ImageSavedCallback(
    private val onImageSaved: (File, Int, Int, RectF?) -> Unit,
    private val file: File,
    private val width: Int,
    private val height: Int,
    private val cropRect: RectF?,
    private val failed: MutableState<Boolean>,
    private val savedPath: MutableState<String?>,
    private val capturing: MutableState<Boolean>,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        capturing.value = false
        savedPath.value = file.absolutePath
        onImageSaved(file, width, height, cropRect)
    }

    override fun onError(exception: ImageCaptureException) {
        capturing.value = false
        failed.value = true
    }
}

/** The preview's size (an IntSize, boxed) packed as CaptureAction reads it: width high, height low. */
fun packedSize(size: Any?): Long = (size as androidx.compose.ui.unit.IntSize).let { (it.width.toLong() shl 32) or it.height.toLong() }
