// Stand-in for ML Kit's text recognition (com.google.mlkit, not served here): hands the recognition on to Tess4J on Debian's tesseract-ocr (system libtesseract through JNA, tessdata of tesseract-ocr-spa/-eng).
package com.google.mlkit.vision.text

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel
import net.sourceforge.tess4j.Tesseract
import java.awt.image.BufferedImage
import java.io.File

/** What was read: blocks of lines of elements (words), each with its box in the image's pixels. */
class Text(val textBlocks: List<TextBlock>) {
    class TextBlock(val boundingBox: Rect?, val lines: List<Line>)

    class Line(val text: String, val boundingBox: Rect?, val elements: List<Element>)

    class Element(val text: String, val boundingBox: Rect?)
}

interface TextRecognizer {
    fun process(image: InputImage): Task<Text>

    fun close()
}

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TesseractRecognizer(options.languages)
}

private class TesseractRecognizer(private val languages: String) : TextRecognizer {
    override fun process(image: InputImage): Task<Text> =
        try {
            Tasks.forResult(recognize(image))
        } catch (e: Exception) {
            Tasks.forException(e)
        } catch (e: Error) {
            // A missing libtesseract or tessdata fails the task as ML Kit's would.
            Tasks.forException(IllegalStateException(e))
        }

    private fun recognize(image: InputImage): Text {
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val picture = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
        picture.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
        val tesseract = Tesseract().apply {
            setDatapath(tessdata())
            setLanguage(languages)
        }
        val words = tesseract.getWords(picture, TessPageIteratorLevel.RIL_WORD).map { Text.Element(it.text.trim(), rect(it.boundingBox)) }
        // One block for each line; a line's elements are the words whose centre lies in it.
        val blocks = tesseract.getWords(picture, TessPageIteratorLevel.RIL_TEXTLINE).map { line ->
            val box = rect(line.boundingBox)
            val elements = words.filter { it.text.isNotEmpty() && box.contains(it.boundingBox!!.centerX(), it.boundingBox.centerY()) }
            Text.TextBlock(box, listOf(Text.Line(line.text.trim(), box, elements)))
        }
        return Text(blocks)
    }

    private fun rect(r: java.awt.Rectangle) = Rect(r.x, r.y, r.x + r.width, r.y + r.height)

    /** TESSDATA_PREFIX when set, else Debian's tessdata folder of tesseract 5 (or 4). */
    private fun tessdata(): String =
        System.getenv("TESSDATA_PREFIX")
            ?: listOf("/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata").firstOrNull { File(it).isDirectory }
            ?: "/usr/share/tesseract-ocr/5/tessdata"

    override fun close() = Unit
}
