/*
 * Lays out drawing across PdfDocument pages. Callers call startPage first, draw at cursorY and
 * advance it themselves, and call ensureSpace with the next block's height. When that block would
 * pass bottomLimit, ensureSpace closes the page and opens a fresh one. finishPage stamps the
 * footer, which is a rule, the title at left and footerLabel with the page number at right, then
 * hands the page to the document; it returns at once when no page is open. canvas() throws if no
 * page is open, so a page must be started before any drawing.
 */
package app.dose.model

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument

/** Writes content across multiple Letter-size PDF pages with a footer on every page. */
class PdfPageWriter(
    val document: PdfDocument,
    val title: String,
    val footerLabel: String,
) {
    /**
     * 612 by 792 points is US Letter at 72 points per inch.
     */
    val pageWidth = 612
    val pageHeight = 792
    val margin = 36f
    /**
     * Content stops at 744, which leaves room for the footer rule at 756 and the footer text
     * baseline at 772.
     */
    val bottomLimit = 744f
    var currentPage: PdfDocument.Page? = null
    var pageNumber = 0
    var cursorY = margin + 4f

    fun canvas(): Canvas = currentPage!!.canvas

    fun startPage() {
        pageNumber += 1
        val info = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        currentPage = document.startPage(info)
        val c = canvas()
        c.drawRect(
            0f,
            0f,
            pageWidth.toFloat(),
            pageHeight.toFloat(),
            Paint().apply { color = Color.WHITE },
        )
        cursorY = margin
    }

    fun ensureSpace(height: Float) {
        if (cursorY + height > bottomLimit) {
            finishPage()
            startPage()
        }
    }

    fun finishPage() {
        val page = currentPage ?: return
        val c = page.canvas
        c.drawLine(
            margin,
            756f,
            576f,
            756f,
            Paint().apply {
                color = ReportPdfRenderer.borderColor
                strokeWidth = 0.7f
            },
        )
        c.drawText(
            title,
            margin,
            772f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ReportPdfRenderer.mutedTextColor; textSize = 8f },
        )
        c.drawText(
            "$footerLabel $pageNumber",
            576f,
            772f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ReportPdfRenderer.mutedTextColor
                textSize = 8f
                textAlign = Paint.Align.RIGHT
            },
        )
        document.finishPage(page)
        currentPage = null
    }
}
