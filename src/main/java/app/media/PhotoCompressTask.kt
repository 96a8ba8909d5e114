/*
 * Turns a photo file into a downscaled, upright, sRGB JPEG cropped to a selected region and writes
 * it to a new file. compress decodes the image bounds to choose a power-of-two sample size, then
 * decodes. It applies the EXIF rotation, converts to sRGB when needed, crops and scales the
 * longest edge down to 1600. It returns the written file, or null on failure.
 * mapDisplayToBitmapCrop converts the region from preview coordinates to bitmap pixels. Each
 * intermediate bitmap is recycled once a new one replaces it.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import app.di.AppContainer
import java.io.File
import java.util.UUID
import kotlin.math.max
import kotlin.math.roundToInt

class PhotoCompressTask(
    private val fileStore: AppContainer,
    private val src: File,
    private val previewW: Int,
    private val previewH: Int,
    private val region: RectF?,
) {

    /**
     * Returns null when the bounds or pixels cannot be decoded, or when the JPEG write fails or
     * leaves an empty file.
     */
    suspend fun compress(): File? {
        val fileStore = this.fileStore

        val boundsOpts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(src.absolutePath, boundsOpts)
        if (boundsOpts.outWidth <= 0 || boundsOpts.outHeight <= 0) return null

        var sampleSize = 1
        // The sample size doubles while the halved longest edge stays at least 2400. A 6000-pixel
        // edge gives a sample size of 2, because 3000 ≥ 2400 but 1500 < 2400, so it decodes at
        // about 3000.
        while (max(boundsOpts.outWidth, boundsOpts.outHeight) / (sampleSize * 2) >= 2400) {
            sampleSize *= 2
        }

        val decodeOpts = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
            inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
            inScaled = false
        }
        var bitmap = BitmapFactory.decodeFile(src.absolutePath, decodeOpts) ?: return null

        val orientation = try {
            ExifInterface(src.absolutePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
        } catch (e: Throwable) {
            // Unreadable EXIF data is treated as no rotation.
            ExifInterface.ORIENTATION_NORMAL
        }
        val rotationDeg = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        if (rotationDeg != 0) {
            val matrix = Matrix().apply { postRotate(rotationDeg.toFloat()) }
            val rotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true,
            )
            // createBitmap may return its input unchanged, so the source is recycled only when a
            // new bitmap came back.
            if (rotated !== bitmap) bitmap.recycle()
            bitmap = rotated
        }

        if (bitmap.colorSpace != ColorSpace.get(ColorSpace.Named.SRGB)) {
            val converted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            // Drawing onto a fresh ARGB_8888 bitmap converts the pixels into that bitmap's color
            // space.
            Canvas(converted).drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            bitmap.recycle()
            bitmap = converted
        }

        // The region is used only with a positive preview size and a non-empty region.
        val crop: Rect = if (previewW > 0 && previewH > 0 &&
            region != null && !region.isEmpty
        ) {
            val imgW = bitmap.width
            val imgH = bitmap.height
            mapDisplayToBitmapCrop(previewW, previewH, region, imgW, imgH)
        } else {
            // Without a selected region, trim 8% from every edge.
            val l = (bitmap.width * 0.08f).roundToInt()
            val t = (bitmap.height * 0.08f).roundToInt()
            // Keeps the crop at least 1 pixel wide. For 1000 × 800 the crop is (80, 64, 920, 736).
            val r = maxOf(l + 1, bitmap.width - l)
            val b = maxOf(t + 1, bitmap.height - t)
            Rect(l, t, r, b)
        }

        val cropped = if (crop.width() > 0 && crop.height() > 0) {
            Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height())
        } else {
            bitmap
        }
        if (cropped !== bitmap) bitmap.recycle()
        bitmap = cropped

        // For 3000 × 2000 the scale is 1600 / 3000, which gives 1600 × 1067.
        if (max(bitmap.width, bitmap.height) > 1600) {
            val scale = 1600f / max(bitmap.width, bitmap.height)
            val nw = maxOf(1, (bitmap.width * scale).roundToInt())
            val nh = maxOf(1, (bitmap.height * scale).roundToInt())
            val scaled = Bitmap.createScaledBitmap(bitmap, nw, nh, true)
            if (scaled !== bitmap) bitmap.recycle()
            bitmap = scaled
        }

        // Each output gets a random UUID name in med_photos under the store's directory, so
        // outputs do not overwrite each other.
        val dir = File(fileStore.dir, "med_photos").also { it.mkdirs() }
        val out = File(dir, "med_${UUID.randomUUID()}.jpg")
        val ok = runCatching {
            out.outputStream().use { os ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os)
            }
            // Success means no exception was thrown and the file exists with nonzero length.
            out.isFile && out.length() > 0L
        }.getOrDefault(false)
        bitmap.recycle()
        return out.takeIf { ok }
    }

    // Maps a region given in center-cropped preview coordinates onto bitmap pixels.
    private fun mapDisplayToBitmapCrop(viewW: Int, viewH: Int, region: RectF, imgW: Int, imgH: Int): Rect {
        // The preview shows the image center-cropped, so the scale is the larger ratio. The
        // overflow is split evenly on both sides as an offset. For a 1000 × 1000 view of a 2000 ×
        // 1000 image, the scale is 1 and offsetX is 500, so region left 100 maps to pixel 600.
        return if (viewW > 0 && viewH > 0 && imgW > 0 && imgH > 0) {
            val scale = max(viewW.toFloat() / imgW, viewH.toFloat() / imgH)
            val offsetX = (imgW * scale - viewW) / 2f
            val offsetY = (imgH * scale - viewH) / 2f
            val left = ((region.left + offsetX) / scale).roundToInt().coerceIn(0, imgW - 1)
            val top = ((region.top + offsetY) / scale).roundToInt().coerceIn(0, imgH - 1)
            // The right and bottom edges are clamped to at least one pixel past the left and top
            // edges, so the crop is never empty.
            val right = ((region.right + offsetX) / scale).roundToInt().coerceIn(left + 1, imgW)
            val bottom = ((region.bottom + offsetY) / scale).roundToInt().coerceIn(top + 1, imgH)
            Rect(left, top, right, bottom)
        } else {
            // With a zero-sized view or image, the whole image is used.
            Rect(0, 0, imgW, imgH)
        }
    }

}
