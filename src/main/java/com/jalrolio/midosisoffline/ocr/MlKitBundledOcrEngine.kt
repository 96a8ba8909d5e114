/*
 * Runs bundled ML Kit Latin text recognition on an image file and returns either layout-sorted
 * line boxes or their joined, sanitized text. recognizeBoxes loads an upright, downscaled bitmap
 * through OcrBitmapLoader, waits for the recognizer, builds one box per non-empty line and orders
 * them with OcrLayoutSorter. recognize joins those box texts with newlines and returns null when
 * the result is blank. The recognizer is created lazily and shared by all calls until close.
 */
package com.jalrolio.midosisoffline.ocr

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Latin script OCR via bundled ML Kit.
 */
class MlKitBundledOcrEngine : OcrEngine {

  private val recognizer: TextRecognizer by lazy {
    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
  }

  override suspend fun recognize(file: File): String? {
    val boxes = recognizeBoxes(file) ?: return null
    return OcrTextSanitizer.cleanForOcr(boxes.joinToString("\n") { it.text }).takeIf { it.isNotBlank() }
  }

  override suspend fun recognizeBoxes(file: File): List<OcrLayoutSorter.Box>? {
    // Runs on Dispatchers.Default because Tasks.await blocks the thread until ML Kit finishes or
    // 30 seconds pass.
    return withContext(Dispatchers.Default) {
      if (!file.isFile) return@withContext null
      val bmp = OcrBitmapLoader.decodeOriented(file, maxSide = 2200) ?: return@withContext null
      return@withContext try {
        val input = InputImage.fromBitmap(bmp, 0)
        val task = recognizer.process(input)
        val ocr = Tasks.await(task, 30, TimeUnit.SECONDS)
        val boxes = buildList {
          for (block in ocr.textBlocks) {
            for (line in block.lines) {
              // Words are reordered left to right, with elements lacking a bounding box placed
              // last, and whitespace is collapsed to single spaces.
              val text = OcrTextSanitizer.cleanForOcr(
                line.elements
                  .sortedBy { it.boundingBox?.left ?: Int.MAX_VALUE }
                  .joinToString(" ") { el -> el.text.trim() }
                  .replace(Regex("\\s+"), " ")
                  .trim()
              )
              val box = line.boundingBox ?: block.boundingBox
              if (text.isNotEmpty() && box != null) {
                // Clamps the origin to non-negative and keeps right and bottom at least one pixel
                // past it, so left -5 with right -2 becomes 0 to 1.
                val left = maxOf(box.left, 0)
                val top = maxOf(box.top, 0)
                add(OcrLayoutSorter.Box(
                  left = left,
                  top = top,
                  right = if (box.right >= left + 1) box.right else left + 1,
                  bottom = if (box.bottom >= top + 1) box.bottom else top + 1,
                  text = text,
                ))
              }
            }
          }
        }
        OcrLayoutSorter.sort(boxes)
      } catch (_: Throwable) {
        null
      } finally {
        // The bitmap is recycled on both the success and the failure path once recognition ends.
        bmp.recycle()
      }
    }
  }

  override fun close() {
    runCatching { recognizer.close() }
  }
}
