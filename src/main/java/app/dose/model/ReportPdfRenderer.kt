/*
 * Draws the sections of a medication report onto a PdfPageWriter: section and table headers, an
 * adherence grid by day, an event timeline, and a boxed notes section. Each drawing step asks
 * ensureSpace for its block height, takes the canvas, draws relative to cursorY and then advances
 * cursorY. This lets a page break fall before a block rather than through it. The colours sit in
 * the companion object, where PdfPageWriter also reads them for its footer. Long text is cut to a
 * character count by truncate, or to a measured width by ellipsizeToWidth.
 */
package app.dose.model

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class ReportPdfRenderer(val context: Context) {
    companion object {
        val primaryColor = Color.parseColor("#2D5725")
        val tintColor = Color.parseColor("#E7F0E4")
        val rowAltColor = Color.parseColor("#F9FAFB")
        val textColor = Color.parseColor("#111827")
        val mutedTextColor = Color.parseColor("#4B5563")
        val borderColor = Color.parseColor("#D1D5DB")
        val successColor = Color.parseColor("#16A34A")
        val warningColor = Color.parseColor("#D97706")
        val dangerColor = Color.parseColor("#DC2626")
    }

    /**
     * Reserves 34 points but advances only 24: the title baseline sits at cursorY+12 and a
     * full-width rule at cursorY+17. As an extension, margin, cursorY and canvas() here belong to
     * the receiving writer.
     */
    fun PdfPageWriter.drawSectionHeader(text: String) {
        ensureSpace(34f)
        val c = canvas()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = primaryColor
            textSize = 12f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        c.drawText(text, margin, cursorY + 12f, paint)
        val y = cursorY + 17f
        c.drawLine(
            margin,
            y,
            pageWidth - margin,
            y,
            Paint().apply {
                color = primaryColor
                strokeWidth = 1.4f
            },
        )
        cursorY += 24f
    }

    /**
     * Each label starts 6 points inside the margin, and each following label shifts right by
     * widths[i]. widths needs at least as many entries as labels, or indexing throws.
     */
    fun PdfPageWriter.drawTableHeader(labels: List<String>, widths: FloatArray) {
        ensureSpace(24f)
        val c = canvas()
        c.drawRect(
            margin,
            cursorY,
            pageWidth - margin,
            cursorY + 22f,
            Paint().apply { color = tintColor },
        )
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = primaryColor
            textSize = 8.5f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        var x = margin + 6f
        labels.forEachIndexed { i, label ->
            c.drawText(label, x, cursorY + 14f, paint)
            x += widths[i]
        }
        cursorY += 22f
    }

    /**
     * The result never exceeds max characters; for example, max 5 turns "abcdefg" into "abcd…".
     * max must be at least 1, because take with a negative count throws.
     */
    fun truncate(max: Int, text: String): String {
        if (text.length <= max) return text
        return text.take(max - 1) + '…'
    }

    /** Shortens the text with an ellipsis so that it fits into 113.5 points. */
    fun ellipsizeToWidth(text: String, paint: Paint): String {
        if (paint.measureText(text) <= 113.5f) return text
        // Drops one character at a time until the prefix plus ellipsis measures within the limit.
        // It stops at one character even if that still overflows.
        var length = text.length
        while (length > 1) {
            if (!(paint.measureText(text.substring(0, length) + "…") > 113.5f)) break
            length--
        }
        // Trailing spaces are removed so the ellipsis follows the last visible character.
        return text.substring(0, length).trimEnd() + "…"
    }

    /**
     * Draws one row per medication and one column per day. In PREVIEW_7_DAYS mode the columns are
     * the 7 days from startMillis; otherwise they are every day of reportMonth in reportYear, with
     * the month 0-based as Calendar expects. logsByMedicationDate is keyed by medication id and a
     * yyyy-MM-dd string. Days later than now count as future.
     */
    fun drawAdherenceGrid(
        pages: PdfPageWriter,
        period: RangeOption,
        reportYear: Int,
        reportMonth: Int,
        startMillis: Long,
        medications: List<MedicationEntity>,
        schedulesByMedication: Map<Long, List<DoseScheduleEntity>>,
        logsByMedicationDate: Map<Pair<Long, String>, List<DoseLogEntity>>,
        now: Long
    ) {
        pages.drawSectionHeader(context.getString(R.string.report_pdf_section_grid))
        
        // Legenda da Grelha
        val legendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { 
            color = mutedTextColor
            textSize = 8.5f 
        }
        // Reserves 20 points for the legend line but advances only 16.
        pages.ensureSpace(20f)
        pages.canvas().drawText(context.getString(R.string.report_pdf_grid_legend), pages.margin, pages.cursorY + 10f, legendPaint)
        pages.cursorY += 16f

        val daysList = mutableListOf<Calendar>()
        if (period == RangeOption.PREVIEW_7_DAYS) {
            // Each entry is a clone, so later add calls on curr do not move days already stored.
            // The time of day comes from startMillis.
            val curr = Calendar.getInstance().apply { timeInMillis = startMillis }
            for (i in 0 until 7) {
                daysList.add(curr.clone() as Calendar)
                curr.add(Calendar.DAY_OF_YEAR, 1)
            }
        } else {
            // Month days are set to noon. Today therefore counts as future until noon has passed.
            val calTemp = Calendar.getInstance().apply {
                set(reportYear, reportMonth, 1, 12, 0, 0)
            }
            val daysInMonth = calTemp.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (day in 1..daysInMonth) {
                daysList.add(Calendar.getInstance().apply { set(reportYear, reportMonth, day, 12, 0, 0) })
            }
        }

        val totalDaysWidth = pages.pageWidth.toFloat() - pages.margin * 2f
        val maxColumnNameWidth = 118f
        // The width left after the 118-point name column and 36 points for the percent column is
        // shared among the days. Content width is 612-72=540, so 30 days give (540-118-36)/30 ≈
        // 12.9 points each and 7 days about 55.1.
        val dateWidth = (totalDaysWidth - maxColumnNameWidth - 36f) / daysList.size.coerceAtLeast(1)

        // Locale.US fixes the digits, so the lookup keys do not vary with the device locale.
        val dateSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val headerDatePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { 
            color = primaryColor
            // Month mode has more than 15 columns, so it uses a smaller font for the narrower
            // cells.
            textSize = if (daysList.size > 15) 7.5f else 9f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        val medNamePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { 
            color = textColor
            textSize = 8.5f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val snoozedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = warningColor
            textSize = 9.5f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        val missedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dangerColor
            textSize = 9.5f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        val futurePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CBD5E1") // Cinza claro para dias futuros
            textSize = 9f
            textAlign = Paint.Align.CENTER
        }

        val gridLinePaint = Paint().apply { color = borderColor; strokeWidth = 0.6f }

        // Cabeçalho da grelha
        pages.ensureSpace(32f)
        // Reserves 32 points, although the header band is 22 tall.
        val c1 = pages.canvas()
        c1.drawRect(
            pages.margin,
            pages.cursorY,
            pages.pageWidth - pages.margin,
            pages.cursorY + 22f,
            Paint().apply { color = tintColor },
        )
        // Copies the centred day paint but aligns left for the medication column title.
        c1.drawText(context.getString(R.string.report_pdf_col_med), pages.margin + 6f, pages.cursorY + 14f, Paint(headerDatePaint).apply { textAlign = Paint.Align.LEFT; typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) })
        
        daysList.forEachIndexed { index, cal ->
            val xPos = pages.margin + maxColumnNameWidth + index * dateWidth + dateWidth / 2f
            c1.drawText(cal.get(Calendar.DAY_OF_MONTH).toString(), xPos, pages.cursorY + 14f, headerDatePaint)
        }
        // Percent column is centred 18 points inside the right margin, at x=558.
        c1.drawText("%", pages.pageWidth - pages.margin - 18f, pages.cursorY + 14f, headerDatePaint)
        pages.cursorY += 22f

        // Linhas com os medicamentos e status
        medications.forEachIndexed { rIdx, med ->
            pages.ensureSpace(22f)
            val cRow = pages.canvas()
            // Odd rows get a light background so rows alternate.
            if (rIdx % 2 == 1) {
                cRow.drawRect(pages.margin, pages.cursorY, pages.pageWidth - pages.margin, pages.cursorY + 22f, Paint().apply { color = rowAltColor })
            }
            // Name is cut by characters, not width, to at most 19 characters including the
            // ellipsis.
            cRow.drawText(truncate(19, med.displayTitle()), pages.margin + 6f, pages.cursorY + 14f, medNamePaint)
            
            val schedules = schedulesByMedication[med.id].orEmpty()
            var scheduledCount = 0
            var takenCount = 0

            daysList.forEachIndexed { index, cal ->
                // Monday-based day index: Monday = 0 … Sunday = 6
                val dayOfWeek = when(cal.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    Calendar.SUNDAY -> 6
                    else -> 0
                }
                // Each schedule whose days include this Monday-based weekday counts as one
                // expected dose.
                val scheduledForDay = schedules.count { it.includesDayOfWeek(dayOfWeek) }
                val dd = dateSdf.format(cal.time)
                // Missing keys give no logs, so such a day counts as nothing taken.
                val logs = logsByMedicationDate[Pair(med.id, dd)].orEmpty()
                val takenCountDay = logs.count { it.status == "TAKEN" }
                val snoozedCount = logs.count { it.status == "SNOOZED" }
                val isFutureDay = cal.timeInMillis > now

                // Future days stay out of the percentage, and taken logs are capped at the
                // scheduled count. For example, 2 scheduled and 3 taken adds 2 to both counters.
                if (!isFutureDay) {
                    scheduledCount += scheduledForDay
                    takenCount += minOf(scheduledForDay, takenCountDay)
                }

                val xPos = pages.margin + maxColumnNameWidth + index * dateWidth + dateWidth / 2f
                // Days with nothing scheduled stay blank. Otherwise the cell shows a check when
                // taken logs reach the scheduled count, even on a future day. It shows a clock
                // when some were taken or any snoozed, for example 1 of 2. It shows a cross for a
                // past day with nothing and a dot for a future day with nothing.
                if (scheduledForDay > 0) {
                    if (takenCountDay >= scheduledForDay) {
                        cRow.drawText("✓", xPos, pages.cursorY + 14.5f, Paint(headerDatePaint).apply {
                            color = successColor
                            textSize = 10f
                            typeface = Typeface.DEFAULT_BOLD
                        })
                    } else if (takenCountDay > 0 || snoozedCount > 0) {
                        cRow.drawText("⏱", xPos, pages.cursorY + 14.5f, snoozedPaint)
                    } else if (!isFutureDay) {
                        cRow.drawText("✗", xPos, pages.cursorY + 14.5f, missedPaint)
                    } else {
                        cRow.drawText("·", xPos, pages.cursorY + 14.5f, futurePaint)
                    }
                }
            }

            // The integer division drops fractions, so 5 of 7 gives 71. A medication with nothing
            // scheduled up to now shows 100.
            val pct = if (scheduledCount > 0) (takenCount * 100f / scheduledCount).toInt() else 100
            cRow.drawText(
                "$pct%",
                pages.pageWidth - pages.margin - 18f,
                pages.cursorY + 14f,
                headerDatePaint
            )

            // Rule along the bottom edge of the row, then the cursor moves to the next row.
            cRow.drawLine(pages.margin, pages.cursorY + 22f, pages.pageWidth - pages.margin, pages.cursorY + 22f, gridLinePaint)
            pages.cursorY += 22f
        }
        // Gap below the grid before the next section.
        pages.cursorY += 14f
    }

    /**
     * Lists at most the first 30 events in the order given, each drawn as a coloured dot and a
     * single line. It then word-wraps the notes and draws them in a rounded box under their own
     * header.
     */
    fun PdfPageWriter.drawTimelineAndNotes(events: List<MedicationEventEntity>, notes: String) {
        drawSectionHeader(context.getString(R.string.report_pdf_section_timeline))
        // Event dates use the device's default locale.
        val dtFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = 9.5f
        }
        val mutedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mutedTextColor
            textSize = 9f
        }

        if (events.isEmpty()) {
            ensureSpace(22f)
            canvas().drawText(context.getString(R.string.report_pdf_no_events), margin + 4f, cursorY + 13f, mutedPaint)
            cursorY += 22f
        } else {
            // Reserves 19 points per event and advances 18.
            events.take(30).forEach { event ->
                ensureSpace(19f)
                val label = when (event.eventType) {
                    "STARTED" -> context.getString(R.string.event_type_started)
                    "STOPPED" -> context.getString(R.string.event_type_stopped)
                    "PAUSED" -> context.getString(R.string.event_type_paused)
                    "DOSE_CHANGED" -> context.getString(R.string.event_type_changed)
                    "COMPLETED" -> context.getString(R.string.event_type_completed)
                    else -> event.eventType
                }
                // PAUSED has a translated label but falls through to the muted dot colour. Unknown
                // types do the same and show their raw type text.
                val dotColor = when (event.eventType) {
                    "STARTED" -> successColor
                    "STOPPED" -> dangerColor
                    "DOSE_CHANGED" -> warningColor
                    "COMPLETED" -> primaryColor
                    else -> mutedTextColor
                }
                val c = canvas()
                c.drawCircle(margin + 6f, cursorY + 9f, 3.5f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dotColor })
                // Date, label and detail are joined and then cut to 88 characters.
                val line = "${dtFormat.format(Date(event.timestamp))} · $label: ${event.detail}"
                canvas().drawText(truncate(88, line), margin + 16f, cursorY + 12f, textPaint)
                cursorY += 18f
            }
        }

        cursorY += 12f
        // Blank or whitespace-only notes are replaced by the placeholder string.
        val notesClean = notes.trim().ifBlank { context.getString(R.string.report_pdf_no_notes) }
        
        // Pre-measure notes wrapping before drawing
        val maxNoteWidth = pageWidth - margin * 2f - 20f
        val wrapped = mutableListOf<String>()
        // Greedy wrap per paragraph: words split on runs of whitespace are appended while the
        // joined line measures within 520 points, otherwise the line is emitted. An empty
        // paragraph adds an empty line, so blank lines survive. A single word wider than the limit
        // stays whole and overflows.
        for (paragraph in notesClean.split('\n')) {
            val words = paragraph.split("\\s+".toRegex()).filter { it.isNotEmpty() }
            if (words.isEmpty()) {
                wrapped.add("")
                continue
            }
            var current = words[0]
            for (i in 1 until words.size) {
                val word = words[i]
                val test = "$current $word"
                if (textPaint.measureText(test) <= maxNoteWidth) {
                    current = test
                } else {
                    wrapped.add(current)
                    current = word
                }
            }
            wrapped.add(current)
        }
        val lines = wrapped.ifEmpty { listOf("") }

        // 18-point top inset plus 14 per line plus padding; for example, 3 lines give 20+42=62.
        // Reserving header, box and gap before drawing the header keeps the header with its box
        // when both fit on one page.
        val notesHeight = 20f + lines.size * 14f
        ensureSpace(26f + notesHeight + 8f)
        drawSectionHeader(context.getString(R.string.report_pdf_section_notes))

        // The same rectangle is filled first and then stroked, so the border draws over the fill.
        val box = RectF(margin, cursorY, pageWidth - margin, cursorY + notesHeight)
        canvas().drawRoundRect(box, 8f, 8f, Paint().apply { color = Color.parseColor("#F8FAF7") })
        canvas().drawRoundRect(
            box,
            8f,
            8f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = primaryColor
                style = Paint.Style.STROKE
                strokeWidth = 1f
            },
        )
        // The first baseline sits 18 points below the box top, and each following line is 14
        // points lower.
        var lineY = cursorY + 18f
        for (line in lines) {
            canvas().drawText(line, margin + 10f, lineY, textPaint)
            lineY += 14f
        }
        // Moves below the box plus a 12-point gap for whatever is drawn next.
        cursorY += notesHeight + 12f
    }
}
