/*
 * Decodes an image file into an upright ARGB_8888 sRGB bitmap whose longest edge is at most
 * maxSide. decodeOriented first reads only the bounds to choose a power-of-two sample size. It
 * then decodes the image, rotates it by the EXIF orientation, and passes the result to scaleDown
 * for exact resizing. Each intermediate bitmap that gets replaced along the way is recycled.
 */
package com.jalrolio.midosisoffline.ocr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import kotlin.math.roundToInt

/**
 * Loads an image file into a right-way-up [Bitmap] for OCR, applying EXIF orientation
 * and downscaling to the requested maximum side.
 */
internal object OcrBitmapLoader {

  @Suppress("ReturnCount")
  fun decodeOriented(file: File, maxSide: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, bounds)
    val w = bounds.outWidth
    val h = bounds.outHeight
    if (w <= 0 || h <= 0) return null

    val largestIn = maxOf(w, h)
    var sampleSize = 1
    // Doubles the sample size while the subsampled image would still reach maxSide: 9000 px with
    // maxSide 2200 gives 4, decoding about 2250 px.
    while (largestIn / (sampleSize * 2) >= maxSide) {
      sampleSize *= 2
    }

    val decodeOpts = BitmapFactory.Options().apply {
      inSampleSize = sampleSize
      inPreferredConfig = Bitmap.Config.ARGB_8888
      inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
      inScaled = false
    }
    val decoded = BitmapFactory.decodeFile(file.absolutePath, decodeOpts) ?: return null

    // Unreadable EXIF falls back to normal orientation, and flip or transpose tags also map to no
    // rotation.
    val orientation = try {
      ExifInterface(file.absolutePath)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } catch (_: Throwable) {
      ExifInterface.ORIENTATION_NORMAL
    }
    val deg = when (orientation) {
      ExifInterface.ORIENTATION_ROTATE_90 -> 90
      ExifInterface.ORIENTATION_ROTATE_180 -> 180
      ExifInterface.ORIENTATION_ROTATE_270 -> 270
      else -> 0
    }
    val upright = if (deg == 0) decoded else {
      val m = Matrix()
      m.postRotate(deg.toFloat())
      val rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, m, true)
      // createBitmap may return the same instance, so only a distinct source is recycled.
      if (rotated !== decoded) decoded.recycle()
      rotated
    }

    val result = scaleDown(upright, maxSide)
    if (result !== upright) upright.recycle()
    return result
  }

  fun scaleDown(source: Bitmap, maxSide: Int): Bitmap {
    val largest = maxOf(source.width, source.height)
    if (largest <= maxSide) return source
    // Keeps the aspect ratio: 2250 by 1500 with maxSide 2200 becomes 2200 by 1467.
    val scale = maxSide.toFloat() / largest.toFloat()
    val targetW = maxOf(1, (source.width * scale).roundToInt())
    val targetH = maxOf(1, (source.height * scale).roundToInt())
    return Bitmap.createScaledBitmap(source, targetW, targetH, true)
  }
}
