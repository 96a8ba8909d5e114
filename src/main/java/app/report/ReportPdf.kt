package app.report

import android.graphics.pdf.PdfDocument
import app.di.AppContainer
import app.dose.model.PdfPageWriter
import app.dose.model.RangeOption
import app.dose.model.ReportPdfRenderer
import com.jalrolio.midosisoffline.R
import java.io.File
import java.io.FileOutputStream

/**
 * The report for [period] (month 0-based) written to filesDir/reports through ReportPdfRenderer:
 * its header, the period's changes and the doctor's notes. The full layout (cards, tables, grid)
 * is l1.d_2's report case, not in the build yet.
 */
suspend fun buildReportPdf(container: AppContainer, lastPath: String, lastSize: Long, period: RangeOption, year: Int, month: Int): File {
    val dataset = container.medicationRepository.loadStatistics(period, year, month)
    val renderer = ReportPdfRenderer(container.appContext)
    val context = renderer.context
    val file = File(File(context.filesDir, "reports").also { it.mkdirs() }, "MiDosis_${dataset.profile.id}_${period.name}_${year}_${month + 1}.pdf")
    val document = PdfDocument()
    val writer = PdfPageWriter(document, context.getString(R.string.report_pdf_disclaimer), context.getString(R.string.report_pdf_page_label))
    writer.startPage()
    with(renderer) {
        writer.drawSectionHeader("${context.getString(R.string.report_pdf_header)} · ${context.getString(R.string.report_pdf_profile, dataset.profile.name)}")
        writer.drawTimelineAndNotes(dataset.events, dataset.profile.doctorNotes)
    }
    writer.finishPage()
    FileOutputStream(file).use { document.writeTo(it) }
    document.close()
    return file
}
