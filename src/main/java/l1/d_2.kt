/*
 * Runs one of several unrelated suspending jobs as a single function object. The selector g is
 * fixed at construction and picks the branch in invoke, while the loosely typed slots j, k, l, m,
 * n and h carry that branch's inputs and are cast back to concrete types when it runs. Each
 * secondary constructor fills the slots in the order its branch reads them, so slot layout and
 * selector must stay matched. Branch 5 delegates to j(), which saves doctor notes, computes dose
 * adherence for the chosen period and writes a PDF report. The other branches drain a channel,
 * take over a shared mutation slot, forward callbacks, run a recomposer, run a Drive vault sync,
 * attach output surfaces, or run a worker while tracking its stop reason.
 */
package l1

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.util.Log
import android.view.Surface
import android.view.View
import app.di.AppContainer
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.drive.DriveSyncResult
import f2.D
import f9.de
import app.ui.e6_2
import app.ui.n7_2
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n0.f2_2
import app.coroutine.c3_2
import app.coroutine.e3_2
import app.coroutine.y2_2
import app.dose.model.MonthlyComplianceRow
import app.dose.model.PdfPageWriter
import app.dose.model.RangeOption
import app.dose.model.ReportPdfRenderer
import app.caregiver.ui.setFlag
import app.page.u2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.LifecycleOwner

/**
 * Suspending block shared by several call sites; [g] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class d_2 private constructor(
    val g: Int,
    var j: Any?,
    var k: Any?,
    var l: Any?,
    val m: Any?,
    val n: Any?,
    var h: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * General form that takes the selector as its last argument and leaves h null. It suits
     * branches that never read h; nothing here checks that g matches the slots given.
     */
    constructor(j: Any?, k: Any?, l: Any?, m: Any?, n: Any?, g: Int) : this(g, j, k, l, m, n, null)

    /**
     * Selector 2: the scope goes in j and the four callbacks go in k, l, m and n, which is the
     * exact order branch 2 casts them back.
     */
    constructor(
        pointerScope: k3.e0_2,
        eventHandler: (Any?, Any?, Any?) -> Any?,
        startHandler: (Any?) -> Any?,
        endHandler: (Any?) -> Any?,
        cancelHandler: (Any?) -> Any?
    ) : this(2, pointerScope, eventHandler, startHandler, endHandler, cancelHandler, null)

    /**
     * Selector 1: the object holding the slot and mutex goes in m and the block to run goes in n;
     * j, k, l and h stay null.
     */
    constructor(mutatorMutex: l0_2, block: suspend () -> Any?) : this(1, null, null, null, mutatorMutex, block, null)

    /**
     * Selector 7 has no case of its own in invoke, so it reaches the else branch, which reads l, m
     * and n as worker, spec and task.
     */
    constructor(worker: o6.w_2, workerSpec: s6.h_2, workerTask: w6.v_2) : this(7, null, null, worker, workerSpec, workerTask, null)

    /**
     * Selector 5. The slots are not in argument order: year goes to k, month to l, profile id to
     * m, notes to n and period to h. The method j() reads them from exactly these slots.
     */
    constructor(
        receiver: AppContainer,
        profileIdState: MutableState<*>,
        notesState: MutableState<*>,
        periodState: MutableState<*>,
        yearState: MutableIntState,
        monthState: MutableIntState
    ) : this(5, receiver, yearState, monthState, profileIdState, notesState, periodState)

    /**
     * Selector 4. The failure message goes to k, the message state to l, the syncing flag to m,
     * the error flag to n and the success message to h. Branch 4 picks h or k by the sync outcome.
     */
    constructor(
        receiver: AppContainer,
        successMessage: String,
        failureMessage: String,
        syncingState: MutableState<Boolean>,
        errorState: MutableState<Boolean>,
        messageState: MutableState<String>
    ) : this(4, receiver, failureMessage, messageState, syncingState, errorState, successMessage)

    /**
     * Selector 0: the channel goes to k, the target to l and the two states to m and n. These are
     * passed unchanged to every job the branch launches.
     */
    constructor(channel: Channel<Any?>, target: b_2, firstState: MutableState<*>, secondState: MutableState<*>) :
        this(0, null, channel, target, firstState, secondState, null)

    /**
     * Returns the PDF file it wrote. The doctor notes are saved first, so the statistics load runs
     * after the update. Any state whose value has a different type than expected fails with a
     * ClassCastException at the cast.
     */
    private suspend fun j(): File {
        val monthState = l as MutableIntState
        val yearState = k as MutableIntState
        val periodState = h as MutableState<*>
        val profileIdState = m as MutableState<*>
        val receiver = j as AppContainer
        val medicationRepository = receiver.medicationRepository
        // Notes are stored only for a positive profile id. A zero or negative id skips the update,
        // but the report is still built.
        if ((profileIdState.value as Number).toLong() > 0L) {
            medicationRepository.updateDoctorNotes(
                (profileIdState.value as Number).toLong(),
                (n as MutableState<*>).value as String
            )
        }
        val dataset = medicationRepository.loadStatistics(periodState.value as RangeOption, yearState.intValue, monthState.intValue)
        val reportRenderer = receiver.reportRenderer
        val selectedPeriod = periodState.value as RangeOption
        val selectedYear = yearState.intValue
        val selectedMonth = monthState.intValue
        val textColor = ReportPdfRenderer.textColor
        val successColor = ReportPdfRenderer.successColor
        val doseLogs = dataset.logs
        val endMillis = dataset.endMillis
        val startMillis = dataset.startMillis
        val allActiveSchedules = dataset.schedules
        val medications = dataset.medications
        val context = reportRenderer.context
        // Creates the reports folder under the app's private files directory when it is missing.
        // The result of mkdirs is ignored.
        val reportsDirectory = File(context.filesDir, "reports").also { it.mkdirs() }
        val profile = dataset.profile
        // Every character outside ASCII letters, digits, underscore and hyphen becomes an
        // underscore, so "Ana María" gives "Ana_Mar_a". A non-empty name never turns blank this
        // way, so the "perfil" fallback only applies to an empty name.
        val safeName = Pattern.compile("[^A-Za-z0-9_-]").matcher(profile.name)
            .replaceAll("_")
            .takeUnless { it.isBlank() } ?: "perfil"
        // The suffix keeps one file per profile and period. For THIS_MONTH with month index 2, the
        // suffix ends in "_03" because the month is shifted by one and zero-padded to two digits.
        val periodSuffix = when (selectedPeriod) {
            RangeOption.PREVIEW_7_DAYS -> "7d"
            RangeOption.THIS_MONTH -> "${selectedYear}_${String.format("%02d", selectedMonth + 1)}"
            RangeOption.LAST_3_MONTHS -> "3m_$selectedYear"
            RangeOption.LAST_12_MONTHS -> "anual_$selectedYear"
        }
        // Reports with the same profile name and period share this path. A new report replaces the
        // old one, because FileOutputStream truncates an existing file.
        val targetPdfFile = File(reportsDirectory, "MiDosis_${safeName}_$periodSuffix.pdf")
        val todayMillis = System.currentTimeMillis()
        // Only active schedules and active medications feed the grid and the times column. The
        // medication table still lists every medication.
        val activeSchedules = allActiveSchedules.filter { it.active }
        val schedulesByMedicationId = activeSchedules.groupBy { it.medicationId }
        val activeMedications = medications.filter { it.active }
        val monthFormatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val dayDateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // The period label is built per range. For the 7-day view the end is endMillis minus 1, so
        // an exclusive end shows the last day it includes. If the range is empty, the end is
        // clamped to the start and both dates match.
        val periodLabel = when (selectedPeriod) {
            RangeOption.PREVIEW_7_DAYS -> {
                val formattedStart = dayDateFormatter.format(Date(startMillis))
                var endTimeMillis = endMillis - 1
                if (endTimeMillis < startMillis) {
                    endTimeMillis = startMillis
                }
                context.getString(R.string.report_pdf_period_range, formattedStart, dayDateFormatter.format(Date(endTimeMillis)))
            }

            // Renders the chosen month with its year. The first letter is uppercased because some
            // locales give lowercase month names.
            RangeOption.THIS_MONTH -> {
                val calendar = Calendar.getInstance()
                calendar.set(selectedYear, selectedMonth, 1)
                monthFormatter.format(calendar.time).replaceFirstChar { char ->
                    char.uppercase(
                        Locale.getDefault()
                    )
                }
            }

            RangeOption.LAST_3_MONTHS -> context.getString(R.string.report_period_3_months)
            RangeOption.LAST_12_MONTHS -> context.getString(R.string.report_period_12_months)
        }
        val generatedAt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(todayMillis))
        // Locale.US keeps the digits ASCII whatever the device language, so every day key built
        // here compares equal for the same date.
        val dateKeyFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Groups logs by medication id and day. This grouping feeds only the adherence grid; the
        // statistics below key by schedule id instead.
        val logsByDateAndMedication = doseLogs.groupBy { entry ->
            Pair(entry.medicationId, dateKeyFormatter.format(Date(entry.scheduledAtMillis)))
        }
        val activeSchedulesForStats = allActiveSchedules.filter { it.active }
        val schedulesByMedicationIdForStats = activeSchedulesForStats.groupBy { it.medicationId }
        val activeMedicationsForStats = medications.filter { it.active }
        val statusDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Latest log per schedule and day; on equal timestamps the first one wins.
        val latestLogsByMedicationAndDate = doseLogs.groupBy { entry ->
            Pair(entry.scheduleId, statusDateFormatter.format(Date(entry.scheduledAtMillis)))
        }.mapValues { entry -> entry.value.maxByOrNull { it.actualTimestampMillis } }
        // Counts misses per formatted dose time. Insertion order means a tie in maxByOrNull goes
        // to the time missed first in the walk.
        val missedDayLabels = LinkedHashMap<String, Int>()
        // One four-counter bucket per year and month, created in the order the day walk meets
        // them, so the monthly rows come out in chronological order.
        val monthlySummaryByMonthYear = LinkedHashMap<Pair<Int, Int>, IntArray>()
        // The walk starts at local midnight of the start day, whatever time of day startMillis
        // falls on.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Days starting after now are not counted. Their month bucket is still created before this
        // check, so a month lying wholly in the future gets a row of zeros at 0%.
        val todayEndMillis = minOf(endMillis, todayMillis + 1)
        var expectedDoses = 0
        var takenDoses = 0
        var missedDoses = 0
        // Advances one calendar day per pass. DAY_OF_YEAR rolls over into the next year and month
        // correctly.
        while (calendar.timeInMillis < endMillis) {
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            // Counters per month: expected, taken, snoozed, missed
            val monthSummaryBucket = monthlySummaryByMonthYear.getOrPut(Pair(currentYear, currentMonth)) { IntArray(4) }
            val dayKey = statusDateFormatter.format(calendar.time)
            // Monday-based day index (Monday = 0 ... Sunday = 6)
            val weekday = calendar.get(Calendar.DAY_OF_WEEK).let {
                // Monday has no branch of its own and falls into else, which gives 0.
                when (it) {
                    Calendar.SUNDAY -> 6
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    else -> 0
                }
            }
            // Only days that began before the cutoff contribute doses. Later days only advance the
            // calendar.
            if (calendar.timeInMillis < todayEndMillis) {
                for (medication in activeMedicationsForStats) {
                    for (schedule in schedulesByMedicationIdForStats[medication.id].orEmpty()) {
                        // includesDayOfWeek receives the Monday-based index computed above, not
                        // the Calendar constant.
                        if (!schedule.includesDayOfWeek(weekday)) continue
                        // Builds this dose's exact time on the current day, with seconds and
                        // milliseconds set to zero.
                        val scheduledForDay = Calendar.getInstance().apply {
                            set(currentYear, currentMonth, calendar.get(Calendar.DAY_OF_MONTH), schedule.hour, schedule.minute, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        // A dose later today is not expected yet. At 10:00, an 08:00 dose counts
                        // but a 21:00 dose on the same day is skipped.
                        if (scheduledForDay.timeInMillis > todayMillis) continue
                        expectedDoses++
                        monthSummaryBucket[0]++
                        val dayStatus = latestLogsByMedicationAndDate[Pair(schedule.id, dayKey)]
                        // No log, or any status other than TAKEN or SNOOZED, counts as missed. A
                        // snoozed dose is expected but neither taken nor missed, so it still
                        // lowers adherence.
                        when (dayStatus?.status) {
                            "TAKEN" -> {
                                takenDoses++
                                monthSummaryBucket[1]++
                            }

                            "SNOOZED" -> {
                                monthSummaryBucket[2]++
                            }

                            else -> {
                                missedDoses++
                                monthSummaryBucket[3]++
                                val scheduleTime = schedule.formattedTime()
                                missedDayLabels[scheduleTime] = (missedDayLabels[scheduleTime] ?: 0) + 1
                            }
                        }
                    }
                }
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Integer truncation: 7 taken of 9 expected gives 77.7, reported as 77. With nothing
        // expected the overall figure is 100.
        val totalExpectedForCompliance = if (expectedDoses > 0) (takenDoses * 100.0f / expectedDoses).toInt() else 100
        // Yields the most-missed time text followed by its count in parentheses, or null when
        // nothing was missed.
        val busiestMissedTimeLabel = missedDayLabels.maxByOrNull { it.value }?.let { "${it.key} (${it.value})" }
        val summaryLabelFormatter = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        val monthlyComplianceRows = monthlySummaryByMonthYear.map { (monthYearKey, dayCounters) ->
            val monthCalendar = Calendar.getInstance().apply {
                set(monthYearKey.first, monthYearKey.second, 1)
            }
            val monthName = summaryLabelFormatter.format(monthCalendar.time).replaceFirstChar { char ->
                char.uppercase(Locale.getDefault())
            }
            // With no expected doses a month shows 0%, unlike the overall figure, which shows 100.
            val pct = if (dayCounters[0] > 0) (dayCounters[1] * 100.0f / dayCounters[0]).toInt() else 0
            MonthlyComplianceRow(
                monthYearKey.first,
                monthYearKey.second,
                monthName,
                dayCounters[0],
                dayCounters[1],
                dayCounters[2],
                dayCounters[3],
                pct
            )
        }
        // Falls back to the no-misses text when there is no most-missed time.
        val topMissedReason = busiestMissedTimeLabel ?: context.getString(R.string.report_pdf_no_misses)
        // The document is closed in the finally block even when drawing or writing throws.
        val pdfDocument = PdfDocument()
        try {
            val pdfWriter = PdfPageWriter(
                pdfDocument,
                context.getString(R.string.report_pdf_disclaimer),
                context.getString(R.string.report_pdf_page_label)
            )
            // A page must be started before canvas() is read for drawing.
            pdfWriter.startPage()
            val pdfCanvas = pdfWriter.canvas()
            // The header band spans the full 612-unit drawing width. The rest of the content keeps
            // to the margins 36 to 576.
            val headerRect = RectF(0.0f, 0.0f, 612.0f, 96.0f)
            val headerBackgroundPaint = Paint().apply { color = ReportPdfRenderer.primaryColor }
            pdfCanvas.drawRect(headerRect, headerBackgroundPaint)
            // Paint flag 1 is ANTI_ALIAS_FLAG, color -1 is opaque white and Typeface style 1 is
            // BOLD.
            val headerTitlePaint = Paint(1).apply {
                color = -1
                textSize = 18.0f
                typeface = Typeface.create(Typeface.DEFAULT, 1)
            }
            val headerSubtitlePaint = Paint(1).apply {
                color = Color.parseColor("#E7F0E4")
                textSize = 10.5f
            }
            val headerMetaPaint = Paint(1).apply {
                color = Color.parseColor("#CFE3CA")
                textSize = 8.5f
            }
            pdfCanvas.drawText(context.getString(R.string.report_pdf_header), 36.0f, 30.0f, headerTitlePaint)
            // Adds the relation in parentheses only when it is not blank; otherwise it adds
            // nothing.
            val profileRelation = profile.relation.takeIf { !it.isBlank() }?.let { " ($it)" } ?: ""
            pdfCanvas.drawText(
                "${context.getString(R.string.report_pdf_profile, "${profile.name}${profileRelation}")}  ·  $periodLabel",
                36.0f,
                52.0f,
                headerSubtitlePaint
            )
            pdfCanvas.drawText(
                "${context.getString(R.string.report_pdf_issued_at, generatedAt)}  ·  ${context.getString(R.string.report_pdf_organizer_legend)}",
                36.0f,
                72.0f,
                headerMetaPaint
            )
            // Places the cursor 18 units below the 96-unit header band.
            pdfWriter.cursorY = 114.0f
            val activeMedicationCount = activeMedications.size
            val totalMedicationCount = medications.size
            val warningColor = ReportPdfRenderer.warningColor
            // Reserves room for the card row, 74 units of cards plus a gap. The canvas is read
            // only after this call, the same pattern every row below follows.
            pdfWriter.ensureSpace(88.0f)
            val summaryCanvas = pdfWriter.canvas()
            // At 80 or more the value uses the success color, from 50 to 79 the warning color, and
            // below 50 the danger color. For example, 77 is shown in the warning color.
            val compliancePctColor = when {
                totalExpectedForCompliance >= 80 -> successColor
                totalExpectedForCompliance >= 50 -> warningColor
                else -> ReportPdfRenderer.dangerColor
            }
            // Four cards, each a label, a value and a color. The most-missed text is cut to 15
            // characters before drawing.
            val summaryCards = listOf(
                Triple(context.getString(R.string.report_pdf_card_adherence), "$totalExpectedForCompliance%", compliancePctColor),
                Triple(context.getString(R.string.report_pdf_card_taken_missed), "$takenDoses / $expectedDoses", textColor),
                Triple(context.getString(R.string.report_pdf_card_most_missed), topMissedReason.take(15), warningColor),
                Triple(
                    context.getString(R.string.report_pdf_card_active_meds),
                    "$activeMedicationCount / $totalMedicationCount",
                    ReportPdfRenderer.primaryColor
                )
            )
            val summaryCardCaptions = listOf(
                context.getString(R.string.report_pdf_card_adherence_sub),
                context.getString(R.string.report_pdf_card_missed_sub, missedDoses),
                context.getString(R.string.report_pdf_card_most_missed_sub),
                context.getString(R.string.report_pdf_card_active_sub)
            )
            val summaryCardFillPaint = Paint(1).apply { color = Color.parseColor("#F8FAF7") }
            val summaryCardBorderPaint = Paint(1).apply {
                color = Color.parseColor("#D1D9CE")
                style = Paint.Style.STROKE
                strokeWidth = 1.0f
            }
            val summaryCardLabelPaint = Paint(1).apply {
                color = ReportPdfRenderer.mutedTextColor
                textSize = 7.2f
                typeface = Typeface.create(Typeface.DEFAULT, 1)
            }
            val summaryCardCaptionPaint = Paint(1).apply {
                color = ReportPdfRenderer.mutedTextColor
                textSize = 7.0f
            }
            // Each card starts at 36 + index × 137.5 and is 127.5 wide, leaving a 10-unit gap. The
            // fourth card spans 448.5 to 576 and ends on the right margin.
            summaryCards.forEachIndexed { index, (cardLabel, cardValue, cardValueColor) ->
                val cardLeft = index * 137.5f + 36.0f
                val cardTop = pdfWriter.cursorY
                val cardRight = cardLeft + 127.5f
                val cardRect = RectF(cardLeft, cardTop, cardRight, cardTop + 74.0f)
                summaryCanvas.drawRoundRect(cardRect, 8.0f, 8.0f, summaryCardFillPaint)
                summaryCanvas.drawRoundRect(cardRect, 8.0f, 8.0f, summaryCardBorderPaint)
                // A 4-unit accent strip is drawn 1 unit inside the card's top edge.
                val accentTop = pdfWriter.cursorY
                val accentPaint = Paint().apply { color = ReportPdfRenderer.primaryColor }
                summaryCanvas.drawRect(cardLeft + 1.0f, accentTop + 1.0f, cardRight - 1.0f, accentTop + 5.0f, accentPaint)
                val textLeft = cardLeft + 7.0f
                summaryCanvas.drawText(
                    reportRenderer.ellipsizeToWidth(cardLabel, summaryCardLabelPaint),
                    textLeft,
                    pdfWriter.cursorY + 20.0f,
                    summaryCardLabelPaint
                )
                val cardValuePaint = Paint(1).apply {
                    color = cardValueColor
                    // Values longer than 10 characters drop from size 17 to 13 to fit the card.
                    textSize = if (cardValue.length > 10) 13.0f else 17.0f
                    typeface = Typeface.create(Typeface.DEFAULT, 1)
                }
                summaryCanvas.drawText(reportRenderer.ellipsizeToWidth(cardValue, cardValuePaint), textLeft, pdfWriter.cursorY + 44.0f, cardValuePaint)
                summaryCanvas.drawText(
                    reportRenderer.ellipsizeToWidth(summaryCardCaptions[index], summaryCardCaptionPaint),
                    textLeft,
                    pdfWriter.cursorY + 62.0f,
                    summaryCardCaptionPaint
                )
            }

            // Medications
            pdfWriter.cursorY += 92.0f
            // The cursor was moved 92 units past the card tops, which is the 74-unit cards plus an
            // 18-unit gap.
            with(reportRenderer) { pdfWriter.drawSectionHeader(context.getString(R.string.report_pdf_section_meds)) }
            // The widths sum to 540, exactly the span from 36 to 576.
            val medsTableColumnWidths = floatArrayOf(170.0f, 75.0f, 145.0f, 78.0f, 72.0f)
            val medsHeaders = listOf(
                context.getString(R.string.report_pdf_col_med),
                context.getString(R.string.report_pdf_col_strength),
                context.getString(R.string.report_pdf_col_times),
                context.getString(R.string.report_pdf_col_started),
                context.getString(R.string.report_pdf_col_status)
            )
            with(reportRenderer) { pdfWriter.drawTableHeader(medsHeaders, medsTableColumnWidths) }
            val medsDateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val tablePrimaryTextPaint = Paint(1).apply {
                color = textColor
                textSize = 9.0f
            }
            val tableSecondaryTextPaint = Paint(1).apply {
                color = textColor
                textSize = 9.0f
                typeface = Typeface.create(Typeface.DEFAULT, 1)
            }
            val tableBorderPaint = Paint().apply {
                color = ReportPdfRenderer.borderColor
                strokeWidth = 0.7f
            }
            val medsLeft = 36.0f
            // With no medications at all, a single message line replaces the table rows.
            if (medications.isEmpty()) {
                pdfWriter.ensureSpace(24.0f)
                pdfWriter.canvas().drawText(context.getString(R.string.report_pdf_empty_meds), medsLeft + 6.0f, pdfWriter.cursorY + 15.0f, tablePrimaryTextPaint)
                pdfWriter.cursorY += 26.0f
            } else {
                // Rows are 24 units tall, with 26 reserved so the divider line fits. Odd rows get
                // a shaded stripe.
                medications.forEachIndexed { rowIndex, medication ->
                    pdfWriter.ensureSpace(26.0f)
                    val canvasRow = pdfWriter.canvas()
                    if (rowIndex % 2 == 1) {
                        val stripeTop = pdfWriter.cursorY
                        val stripePaint = Paint().apply { color = ReportPdfRenderer.rowAltColor }
                        canvasRow.drawRect(36.0f, stripeTop, 576.0f, stripeTop + 24.0f, stripePaint)
                    }
                    // The name, the active ingredient and the nickname are joined and then passed
                    // to truncate with limit 28.
                    val medDisplayName = buildString {
                        append(medication.name.trim())
                        val ingredient = medication.displayActiveIngredient()
                        if (!ingredient.isBlank()) append(" · $ingredient")
                        if (!medication.nickname.isBlank()) append(" (${medication.nickname.trim()})")
                    }.let { reportRenderer.truncate(28, it) }
                    val schedForRow = schedulesByMedicationId[medication.id].orEmpty()
                    // Lists the times of the medication's active schedules, comma-separated. A
                    // dash stands in when there are none, and the result is truncated with limit
                    // 24.
                    val daysSummary = schedForRow.joinToString(", ") { sched ->
                        sched.formattedTime()
                    }.let { times -> if (times.isBlank()) "—" else times }.let { reportRenderer.truncate(24, it) }
                    val createdAt = medsDateFormatter.format(Date(medication.createdAtMillis))
                    val statusLabel = if (medication.active) {
                        context.getString(R.string.report_pdf_status_active)
                    } else {
                        context.getString(R.string.report_pdf_status_paused)
                    }
                    val statusPaint = Paint(1).apply {
                        color = if (medication.active) successColor else ReportPdfRenderer.mutedTextColor
                        textSize = 9.0f
                        typeface = Typeface.create(Typeface.DEFAULT, 1)
                    }
                    canvasRow.drawText(medDisplayName, medsLeft + 6.0f, pdfWriter.cursorY + 15.0f, tableSecondaryTextPaint)
                    // Each column's x position is the left margin plus 6 plus the widths of the
                    // columns before it.
                    var xCursor0 = medsTableColumnWidths[0] + medsLeft + 6.0f
                    canvasRow.drawText(reportRenderer.truncate(12, medication.strength.isBlank().let { if (it) "—" else medication.strength }), xCursor0, pdfWriter.cursorY + 15.0f, tablePrimaryTextPaint)
                    xCursor0 += medsTableColumnWidths[1]
                    canvasRow.drawText(daysSummary, xCursor0, pdfWriter.cursorY + 15.0f, tablePrimaryTextPaint)
                    xCursor0 += medsTableColumnWidths[2]
                    canvasRow.drawText(createdAt, xCursor0, pdfWriter.cursorY + 15.0f, tablePrimaryTextPaint)
                    // The status goes at the start of the fifth column, colored by whether the
                    // medication is active.
                    canvasRow.drawText(statusLabel, xCursor0 + medsTableColumnWidths[3], pdfWriter.cursorY + 15.0f, statusPaint)
                    val rowBottom = pdfWriter.cursorY + 24.0f
                    canvasRow.drawLine(36.0f, rowBottom, 576.0f, rowBottom, tableBorderPaint)
                    pdfWriter.cursorY += 24.0f
                }
                // Leaves a 14-unit gap before the next section.
                pdfWriter.cursorY += 14.0f
            }

            // Timeline
            if (selectedPeriod == RangeOption.PREVIEW_7_DAYS || selectedPeriod == RangeOption.THIS_MONTH) {
                // The day grid is only used for the 7-day and this-month periods. The 3-month and
                // 12-month periods get the monthly summary table instead.
                reportRenderer.drawAdherenceGrid(
                    pdfWriter,
                    selectedPeriod,
                    selectedYear,
                    selectedMonth,
                    dataset.startMillis,
                    activeMedications,
                    schedulesByMedicationId,
                    logsByDateAndMedication,
                    todayMillis
                )
            } else {
                with(reportRenderer) { pdfWriter.drawSectionHeader(context.getString(R.string.report_pdf_section_monthly_summary)) }
                // The widths sum to 540, matching the medications table.
                val summaryTableColumnWidths = floatArrayOf(115.0f, 75.0f, 75.0f, 75.0f, 75.0f, 125.0f)
                val summaryHeaders = listOf(
                    context.getString(R.string.report_pdf_col_month),
                    context.getString(R.string.report_pdf_col_expected),
                    context.getString(R.string.report_pdf_col_taken),
                    context.getString(R.string.report_pdf_col_snoozed),
                    context.getString(R.string.report_pdf_col_missed),
                    context.getString(R.string.report_pdf_col_pct)
                )
                with(reportRenderer) { pdfWriter.drawTableHeader(summaryHeaders, summaryTableColumnWidths) }
                val summaryTextPaint = Paint(1).apply {
                    color = textColor
                    textSize = 9.0f
                }
                val summaryStrongPaint = Paint(1).apply {
                    color = textColor
                    textSize = 9.0f
                    typeface = Typeface.DEFAULT_BOLD
                }

                val summaryDividerPaint = Paint().apply {
                    color = ReportPdfRenderer.borderColor
                    strokeWidth = 0.6f
                }
                val barTrackPaint = Paint().apply { color = Color.parseColor("#E5E7EB") }
                // Rows follow the bucket order from the day walk, which is chronological.
                monthlyComplianceRows.forEachIndexed { index, row ->
                    pdfWriter.ensureSpace(24.0f)
                    val canvasRow = pdfWriter.canvas()
                    if (index % 2 == 1) {
                        val rowTop = pdfWriter.cursorY
                        val altPaint = Paint().apply { color = ReportPdfRenderer.rowAltColor }
                        canvasRow.drawRect(36.0f, rowTop, 576.0f, rowTop + 22.0f, altPaint)
                    }
                    val monthLabel = row.label
                    val pctValue = row.pct
                    canvasRow.drawText(monthLabel, medsLeft + 6.0f, pdfWriter.cursorY + 14.0f, summaryStrongPaint)
                    var xCursor = summaryTableColumnWidths[0] + medsLeft + 6.0f
                    canvasRow.drawText(row.expected.toString(), xCursor, pdfWriter.cursorY + 14.0f, summaryTextPaint)
                    xCursor += summaryTableColumnWidths[1]
                    // Copies the base paint before changing the color, so the shared paint stays
                    // unchanged for later rows.
                    canvasRow.drawText(row.taken.toString(), xCursor, pdfWriter.cursorY + 14.0f, Paint(summaryTextPaint).apply { color = successColor })
                    xCursor += summaryTableColumnWidths[2]
                    canvasRow.drawText(row.snoozed.toString(), xCursor, pdfWriter.cursorY + 14.0f, Paint(summaryTextPaint).apply { color = ReportPdfRenderer.warningColor })
                    xCursor += summaryTableColumnWidths[3]
                    canvasRow.drawText(row.missed.toString(), xCursor, pdfWriter.cursorY + 14.0f, Paint(summaryTextPaint).apply { color = ReportPdfRenderer.dangerColor })
                    xCursor += summaryTableColumnWidths[4]
                    val barTop = pdfWriter.cursorY + 7.0f
                    val barMaxWidth = 68.0f
                    // The track is 68 units wide and 8 tall, with rounded ends of radius 4.
                    val barRect = RectF(xCursor, barTop, xCursor + barMaxWidth, barTop + 8.0f)
                    canvasRow.drawRoundRect(barRect, 4.0f, 4.0f, barTrackPaint)
                    val pctBarColor = when {
                        pctValue >= 80 -> successColor
                        pctValue >= 50 -> ReportPdfRenderer.warningColor
                        else -> ReportPdfRenderer.dangerColor
                    }
                    // The fill width is pct/100 × 68, so 50% fills 34 units. A 0% value draws no
                    // fill at all.
                    val barFillWidth = pctValue.coerceIn(0, 100).toFloat() / 100.0f * barMaxWidth
                    if (barFillWidth > 0.0f) {
                        val fillPaint = Paint().apply { color = pctBarColor }
                        canvasRow.drawRoundRect(
                            RectF(xCursor, barTop, xCursor + barFillWidth, barTop + 8.0f),
                            4.0f,
                            4.0f,
                            fillPaint
                        )
                    }
                    // Draws the percentage text 8 units to the right of the bar's track.
                    canvasRow.drawText("$pctValue%", xCursor + barMaxWidth + 8.0f, pdfWriter.cursorY + 14.0f, summaryStrongPaint)
                    val rowBottom = pdfWriter.cursorY + 22.0f
                    canvasRow.drawLine(36.0f, rowBottom, 576.0f, rowBottom, summaryDividerPaint)
                    pdfWriter.cursorY += 22.0f
                }
                pdfWriter.cursorY += 14.0f
            }
            // Adds the events timeline and the doctor notes after the table or grid, then closes
            // the page.
            with(reportRenderer) { pdfWriter.drawTimelineAndNotes(dataset.events, profile.doctorNotes) }
            pdfWriter.finishPage()
            // use closes the stream after writing, even when writeTo throws.
            FileOutputStream(targetPdfFile).use { output -> pdfDocument.writeTo(output) }
        } finally {
            pdfDocument.close()
        }
        return targetPdfFile
    }

    /**
     * Dispatches on g. Each branch casts its slots back and returns its own result: Unit, a File
     * or a Boolean. Any value without a case of its own runs the worker branch.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (g) {
            0 -> {
                // Iterating the channel suspends until an element arrives. The loop ends only when
                // the channel is closed.
                val channel = k as Channel<Any?>
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    val received = iterator.next()
                    // Prefer an element that is already buffered over the one just received.
                    val value = channel.tryReceive().getOrNull() ?: received
                    // Launches one child job per value in the caller's scope, so invoke returns
                    // only after the loop ends and those children finish.
                    scope.launch(
                        block = ab.c0_2(value, l as b_2, m as MutableState<*>, n as MutableState<*>, null, 7)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            1 -> {
                val mutatorMutex = m as l0_2
                // The caller's context must hold a Job; if it does not, !! throws.
                val mutator = k0_2(scope.coroutineContext[Job]!!)
                val currentMutator = mutatorMutex.a as AtomicReference<k0_2?>
                // Installs the new entry in the shared slot with compare-and-set, replacing
                // whatever entry was there.
                takeOver@ while (true) {
                    val previousMutator = currentMutator.get()
                    // When another entry is present and this comparison is negative, the branch
                    // gives up with a CancellationException before installing anything.
                    if (previousMutator != null && h0.t_2.a(1, 1) < 0) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    do {
                        // On a successful swap, the displaced entry is cancelled with the given
                        // message and the loop exits.
                        if (currentMutator.compareAndSet(previousMutator, mutator)) {
                            previousMutator?.a?.cancel(f2.t0_2("Mutation interrupted", 2))
                            break@takeOver
                        }
                    } while (currentMutator.get() === previousMutator)
                }
                val mutex = mutatorMutex.b
                // The block runs only after this branch owns both the slot and the mutex.
                mutex.lock()
                try {
                    try {
                        return (n as suspend () -> Any?)()
                    } finally {
                        // Clears the slot only if it still holds this entry. If a newer entry
                        // replaced it, the loop stops and leaves the newer one in place.
                        while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                        }
                    }
                } finally {
                    // Releases the mutex after the slot is cleared, including when the block
                    // throws.
                    mutex.unlock(null)
                }
            }

            2 -> {
                val pointerScope = j as k3.e0_2
                // Builds a state object from the scope, then passes it to e6_2.b together with the
                // four callbacks in slot order.
                val pointerState = o1.r0_2(pointerScope)
                e6_2.b(
                    pointerScope,
                    o1.w1_2(
                        scope,
                        k as (Any?, Any?, Any?) -> Any?,
                        l as (Any?) -> Any?,
                        m as (Any?) -> Any?,
                        n as (Any?) -> Any?,
                        pointerState,
                        null
                    )
                )
                return Unit
            }

            3 -> {
                // Whatever happens, the observer is removed from the lifecycle in the finally
                // block, including on cancellation.
                val observer = m as c3_2
                val lifecycleOwner = l as LifecycleOwner
                var durationScaleJob: Job? = null
                try {
                    // The holder is optional. When present, it gets the current value of the scale
                    // first, then a launched job that receives both; that job is cancelled in
                    // finally.
                    val scaleHolder = (j as Ref.ObjectRef<*>).element as r3.w1_2?
                    if (scaleHolder != null) {
                        val durationScale = e3_2.a((n as View).context.applicationContext)
                        scaleHolder.g.h((durationScale.value as Number).toFloat())
                        durationScaleJob = scope.launch(
                            block = y2_2(durationScale, scaleHolder, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    val recomposer = k as f2.u1_2
                    // Suspends until the block given to withContext completes on the recomposer's
                    // context.
                    withContext(
                        recomposer.a,
                        a7.g_2(recomposer, f2.t1_2(recomposer, null), f2.d_2.D(coroutineContext), null, 2)
                            as suspend CoroutineScope.() -> Any?
                    )
                } finally {
                    durationScaleJob?.cancel()
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
                return Unit
            }

            4 -> {
                val syncingState = m as MutableState<Boolean>
                // Raises the syncing flag first. When there is no sync manager, result is null and
                // counts as a failure, which sets the error flag and shows the failure message.
                setFlag(syncingState, true)
                val result = (j as AppContainer).driveVaultSyncManager?.syncAll()
                val success = result is DriveSyncResult.Success
                setFlag(n as MutableState<Boolean>, !success)
                (l as MutableState<String>).value = (if (success) h else k) as String
                setFlag(syncingState, false)
                return Unit
            }

            // Returns the written report File.
            5 -> return j()

            6 -> {
                val owner = j as s.i0_2
                // check throws IllegalStateException when the state's condition is false, before
                // any surface is requested.
                check((owner.e.value as f2_2).c())
                val surfaceManager = k as u2_2
                val deferrableSurfaces = l as List<n0.z0_2>
                val surfaces: List<Surface?>
                try {
                    // Waits up to 5000 ms for the surfaces, in the same order as the deferrable
                    // list.
                    surfaces = u2_2.a(surfaceManager, deferrableSurfaces, 5000L) as List<Surface?>
                } catch (closed: n0.y0_2) {
                    if (de.c(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", closed)
                    }
                    // Reports the element carried by the exception to the owner and returns false.
                    // A timeout returns false without reporting anything.
                    owner.a(closed.g)
                    return false
                } catch (timeout: TimeoutCancellationException) {
                    if (de.c(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
                    }
                    return false
                }
                // Proceeds only when the coroutine is still active and at least one surface came
                // back.
                if (scope.isActive && surfaces.isNotEmpty()) {
                    if (surfaces.isNotEmpty() && !surfaces.contains(null)) {
                        synchronized(surfaceManager.e) {
                            // Maps each surface to its deferrable by list position, under the lock
                            // on e. indexOf resolves each deferrable to its first occurrence's
                            // index.
                            surfaceManager.h = deferrableSurfaces.associateBy { deferrable ->
                                requireNotNull(surfaces[deferrableSurfaces.indexOf(deferrable)])
                            }
                            u2_2.b(surfaceManager)
                        }
                        val graph = n as e0.b_2
                        // For each entry of m, attaches the surface at the matching index to the
                        // graph under that entry's stream id, and records the stream in c.
                        for ((deferrable, outputConfig) in m as Map<n0.z0_2, a0.r1_2>) {
                            val streamId = outputConfig.a
                            val surface = surfaces[deferrableSurfaces.indexOf(deferrable)]
                            if (de.c(3, "CXCP")) {
                                Objects.toString(surface)
                                a0.r1_2.a(streamId)
                            }
                            graph.o(streamId, surface)
                            surfaceManager.c.a(streamId, deferrable, graph)
                        }
                        de.c(4, "CXCP")
                        return true
                    }
                    if (de.c(5, "CXCP")) {
                        Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
                    }
                    // Reports the deferrable at the position of the first null surface, then
                    // returns false.
                    owner.a(deferrableSurfaces[surfaces.indexOf(null)])
                    return false
                }
                if (de.c(4, "CXCP")) {
                    scope.isActive
                    Objects.toString(surfaces)
                }
                // An inactive scope or an empty surface list ends here with false.
                return false
            }

            else -> {
                val worker = l as o6.w_2
                // -256 means no stop reason has been recorded yet.
                val stopReason = AtomicInteger(-256)
                // Starts the work, then launches a watcher that gets the spec, the task, the
                // stop-reason holder and the future.
                val future = worker.startWork()
                val stopWatcher = scope.launch(
                    block = ab.c0_2(m as s6.h_2, n as w6.v_2, stopReason, future, null, 24)
                        as suspend CoroutineScope.() -> Unit
                )
                try {
                    // Suspends on the future and returns its result cast as shown.
                    return n7_2.a(future) as o6.v_2
                } catch (cancellation: CancellationException) {
                    o6.x_2.c()
                    worker.javaClass.toString()
                    // A recorded stop reason together with a cancelled future turns the
                    // cancellation into z6.a_2 carrying that reason. Otherwise the original
                    // cancellation is rethrown.
                    val stopped = stopReason.get() != -256
                    if (future.isCancelled && stopped) {
                        throw z6.a_2(stopReason.get())
                    }
                    throw cancellation
                } catch (failure: Throwable) {
                    o6.x_2.c()
                    worker.javaClass.toString()
                    throw failure
                } finally {
                    // The watcher job is cancelled on every exit, whether the work returned or
                    // threw.
                    stopWatcher.cancel()
                }
            }
        }
    }
}
