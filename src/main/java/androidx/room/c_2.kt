package androidx.room

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.dose.model.QualityReport
import app.dose.model.assessPhotoQuality
import app.dose.model.hasGlareRegion
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The photo's quality check, as OcrSuggestionLoader runs it (kind 5): the saved photo decoded at
 * about 640 px, its luma measured by assessPhotoQuality (dark, blur) and its pixels searched for
 * glare (hasGlareRegion). Null when the file can't be decoded.
 */
@Suppress("UNUSED_PARAMETER")
class c_2(private val file: File, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> QualityReport? {
    override suspend fun invoke(scope: CoroutineScope): QualityReport? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 640) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample; inPreferredConfig = Bitmap.Config.ARGB_8888 }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null
        val w = bitmap.width
        val h = bitmap.height
        val rgb = IntArray(w * h)
        bitmap.getPixels(rgb, 0, w, 0, 0, w, h)
        bitmap.recycle()
        // Rec. 601 luma, as hasGlareRegion weighs the channels.
        val luma = IntArray(rgb.size) { ((rgb[it] shr 16 and 0xFF) * 299 + (rgb[it] shr 8 and 0xFF) * 587 + (rgb[it] and 0xFF) * 114) / 1000 }
        return assessPhotoQuality(w, h, luma).copy(sourceLongSide = maxOf(bounds.outWidth, bounds.outHeight), hasGlare = hasGlareRegion(w, h, rgb))
    }
}
