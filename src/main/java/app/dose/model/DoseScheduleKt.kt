/*
 * Provides pure helpers for two jobs: grading camera frames for darkness, blur, closeness and
 * glare, and building and evaluating dose schedules. buildDoseSchedule fixes an anchor with
 * alignToTime. When the clamped interval divides 24, dailyTimes turns it into one
 * DoseScheduleEntity per time of day; any other interval gives a single row stepped from the
 * anchor. nextOccurrence and occurrencesInRange read those rows. Both are bounded below by
 * lastReminderBase and above by a 15-minute window after the latest action. nextDoseTime takes the
 * earliest result across rows, and all clock math goes through Calendar in a given or default time
 * zone.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Each pixel entry is used as a luminance value as is. A 4-neighbour Laplacian variance measures
 * sharpness, and the centre patch is compared with four corner patches to detect a lens held too
 * close.
 */
fun assessPhotoQuality(width: Int, height: Int, pixels: IntArray): QualityReport {
    if (width < 3 || height < 3 || pixels.size < width * height) {
        // A frame too small for the Laplacian, or an array shorter than width*height, gets a
        // bright, maximally sharp report with no issue, so it is never rejected.
        return QualityReport(255.0, Double.MAX_VALUE, QualityIssue.None)
    }

    var luminanceSum = 0.0
    for (y in 0 until height) {
        val row = y * width
        for (x in 0 until width) luminanceSum += pixels[row + x]
    }
    val luminance = luminanceSum / (width * height)

    var laplacianSum = 0.0
    var laplacianSquareSum = 0.0
    var laplacianCount = 0
    for (y in 1 until height - 1) {
        val row = y * width
        for (x in 1 until width - 1) {
            val center = row + x
            // Discrete Laplacian: four times the centre minus its left, right, upper and lower
            // neighbours. Only interior pixels are visited, so every neighbour index is in bounds.
            val value = pixels[center] * 4 - pixels[center - 1] - pixels[center + 1] -
                pixels[center - width] - pixels[center + width]
            laplacianSum += value
            laplacianSquareSum += value.toDouble() * value
            laplacianCount++
        }
    }
    if (laplacianCount == 0) {
        return QualityReport(
            meanLuma = luminance,
            sharpness = 0.0,
            issue = QualityIssue.Blurry,
        )
    }
    val mean = laplacianSum / laplacianCount
    // Variance as E[v²] − mean²; flat or defocused images give small values.
    val sharpness = laplacianSquareSum / laplacianCount - mean * mean
    // Corner patches span 5%–30% and 70%–95% of each axis. For width 200 that is x 10..60 on the
    // left and 140..190 on the right.
    val edgeX = width / 20
    val edgeY = height / 20
    val edgeRight = width * 3 / 10
    val edgeBottom = height * 3 / 10
    val farLeft = width * 7 / 10
    val farRight = width * 19 / 20
    val farTop = height * 7 / 10
    val farBottom = height * 19 / 20
    // Centre patch covers the middle 20% of each axis (40%–60%).
    val centerSharpness = regionVariance(
        pixels = pixels,
        width = width,
        height = height,
        left = width * 2 / 5,
        top = height * 2 / 5,
        right = width * 3 / 5,
        bottom = height * 3 / 5,
    )
    val topRightSharpness = regionVariance(
        pixels = pixels,
        width = width,
        height = height,
        left = farLeft,
        top = edgeY,
        right = farRight,
        bottom = edgeBottom,
    )
    val bottomRightSharpness = regionVariance(
        pixels = pixels,
        width = width,
        height = height,
        left = farLeft,
        top = farTop,
        right = farRight,
        bottom = farBottom,
    )
    // Averages the finite corner variances; an empty list averages to NaN, which falls back to
    // 0.0.
    val edgeSharpness = listOf(
        regionVariance(pixels, width, height, edgeX, edgeY, edgeRight, edgeBottom),
        topRightSharpness,
        regionVariance(pixels, width, height, edgeX, farTop, edgeRight, farBottom),
        bottomRightSharpness,
    )
        .filter { it.isFinite() }
        .average()
        .takeIf { !it.isNaN() }
        ?: 0.0

    // Order matters: Dark wins over TooClose, which wins over Blurry. Example: centre 200 and
    // corners 80 gives 80 < 90, so TooClose, even if the overall sharpness is high.
    val status = when {
        luminance < 55.0 -> QualityIssue.Dark
        // Centro nítido pero esquinas con poca alta frecuencia: la cámara está demasiado cerca.
        centerSharpness > 90.0 && edgeSharpness < centerSharpness * 0.45 -> QualityIssue.TooClose
        sharpness < 90.0 -> QualityIssue.Blurry
        else -> QualityIssue.None
    }

    return QualityReport(
        meanLuma = luminance,
        sharpness = sharpness,
        issue = status,
        cornerSharpness = edgeSharpness,
    )
}

/**
 * Builds the stored rows for one medication plus the anchor, optional end time and optional
 * immediate dose.
 */
fun buildDoseSchedule(
    medicationId: Long,
    intervalHours: Int,
    hour: Int,
    minute: Int,
    alignToHour: Boolean,
    durationDays: Int?,
    nowMillis: Long,
    daysMask: Int = 127,
    activeByDefault: Boolean = true,
    timeZone: TimeZone = TimeZone.getDefault(),
): SchedulePlan {
    // Clamps the interval, so 1 becomes 2 and 100 becomes 72 before any validity check.
    val safeInterval = intervalHours.coerceIn(2, 72)
    val anchor = alignToTime(hour, minute, alignToHour, nowMillis, timeZone)
    val base = Calendar.getInstance(timeZone).apply { timeInMillis = anchor }
    val baseHour = base.get(Calendar.HOUR_OF_DAY)
    val baseMinute = base.get(Calendar.MINUTE)
    // The end is the anchor plus 1..180 whole days of 86,400,000 ms. A null duration means no end.
    val end = durationDays?.let {
        anchor + it.coerceIn(1, 180) * 24L * 60L * 60L * 1_000L
    }
    // After clamping, the per-day branch covers 2, 3, 4, 6, 8, 12 and 24 h. For example, 8 h from
    // 07:30 gives rows at 07:30, 15:30 and 23:30.
    val entities = if (isValidInterval(safeInterval)) {
        dailyTimes(baseHour, baseMinute, safeInterval).map { time ->
            DoseScheduleEntity(
                medicationId = medicationId,
                hour = time.first,
                minute = time.second,
                daysMask = daysMask,
                active = activeByDefault,
                intervalHours = safeInterval,
                anchorEpochMillis = anchor,
            )
        }
    } else {
        // An interval such as 48 or 5 h keeps one row at the anchor's time. nextOccurrence steps
        // from anchorEpochMillis for these rows.
        listOf(
            DoseScheduleEntity(
                medicationId = medicationId,
                hour = baseHour,
                minute = baseMinute,
                daysMask = daysMask,
                active = activeByDefault,
                intervalHours = safeInterval,
                anchorEpochMillis = anchor,
            ),
        )
    }
    // An immediate dose is only reported when aligning to now, in which case the anchor is the
    // current minute.
    return SchedulePlan(
        intervalHours = safeInterval,
        anchorEpochMillis = anchor,
        treatmentEndEpochMillis = end,
        schedules = entities,
        immediateDoseMillis = if (alignToHour) anchor else null,
    )
}

/**
 * With alignToHour the result is now truncated to the minute. Otherwise it is today's date at the
 * given hour (wrapped, so −1 becomes 23) and a clamped minute, which may already be in the past.
 */
fun alignToTime(
    hour: Int,
    minute: Int,
    alignToHour: Boolean,
    nowMillis: Long,
    timeZone: TimeZone,
): Long {
    val calendar = Calendar.getInstance(timeZone).apply { timeInMillis = nowMillis }
    if (alignToHour) {
        // Se respeta el momento proporcionado; solo se descartan segundos y milisegundos.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    } else {
        calendar.set(Calendar.HOUR_OF_DAY, ((hour % 24) + 24) % 24)
        calendar.set(Calendar.MINUTE, minute.coerceIn(0, 59))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
    return calendar.timeInMillis
}

/** Calcula la próxima toma más cercana entre todos los horarios. */
fun nextDoseTime(
    schedules: List<DoseScheduleEntity>,
    nowMillis: Long,
    latestActionMillis: Long?,
    timeZone: TimeZone = TimeZone.getDefault(),
): Long? {
    // Rows with no next occurrence are dropped; an empty list yields null. The last-sent reminder
    // time is left at its default of 0.
    return schedules.mapNotNull { schedule ->
        nextOccurrence(schedule, nowMillis, latestActionMillis, timeZone = timeZone)
    }.minOrNull()
}

/**
 * Calcula el momento mínimo a partir del cual puede caer el siguiente aviso, según el
 * último aviso enviado y el ancla del horario. Devuelve Long.MIN_VALUE si no hay ninguno.
 */
internal fun lastReminderBase(lastSentMillis: Long, anchorMillis: Long): Long {
    // Example: sent at 10:00:30 with anchor 10:00 (within 2 minutes) gives 09:58:30. An anchor
    // alone gives anchor − 60 s. Otherwise the later of the two is used.
    val latest = max(lastSentMillis, anchorMillis)
    if (latest <= 0L) return Long.MIN_VALUE
    return when {
        lastSentMillis > 0L &&
            anchorMillis > 0L &&
            abs(lastSentMillis - anchorMillis) <= 120_000L ->
            latest - 120_000L
        lastSentMillis <= 0L &&
            anchorMillis > 0L ->
            anchorMillis - 60_000L
        else -> latest
    }
}

internal fun nextOccurrence(
    schedule: DoseScheduleEntity,
    nowMillis: Long,
    latestActionMillis: Long?,
    lastSentReminderMillis: Long = 0L,
    timeZone: TimeZone = TimeZone.getDefault(),
): Long? {
    if (!schedule.active) return null
    // The follow-up window is 900,000 ms (15 minutes) after the latest action; once it has passed
    // there is no next dose.
    val followUpDeadline = latestActionMillis?.plus(900_000L)
    if (followUpDeadline != null && nowMillis >= followUpDeadline) return null
    val lastReminderBase = lastReminderBase(lastSentReminderMillis, schedule.anchorEpochMillis)
    if (!isValidInterval(schedule.intervalHours) && schedule.anchorEpochMillis > 0L) {
        // Para cadencias no contenidas en un día se usa siempre la referencia guardada.
        val intervalMillis = schedule.intervalHours.coerceAtLeast(1) * 60L * 60L * 1_000L
        var occurrence = schedule.anchorEpochMillis
        // Subtracting 1 lets an occurrence exactly at the reminder base count, while one exactly
        // at now does not.
        val threshold = max(nowMillis, if (lastReminderBase > Long.MIN_VALUE) lastReminderBase - 1L else Long.MIN_VALUE)
        if (occurrence <= threshold) {
            // Jumps to the first step strictly after the threshold. Example: anchor at hour 0, a
            // 48 h interval and a threshold at hour 100 give (100/48 + 1)·48 = 144 h.
            occurrence += ((threshold - occurrence) / intervalMillis + 1L) * intervalMillis
        }
        if (followUpDeadline != null && occurrence > followUpDeadline) return null
        return occurrence
    }
    // A mask of 0 selects no weekday, so a daily-style row never fires.
    if (schedule.daysMask == 0) return null

    // Starts on the threshold's calendar day at the row's hour and minute, then the loop rolls
    // whole days forward.
    val thresholdMillis = max(nowMillis, lastReminderBase)
    val calendar = Calendar.getInstance(timeZone).apply {
        timeInMillis = thresholdMillis
        set(Calendar.HOUR_OF_DAY, schedule.hour)
        set(Calendar.MINUTE, schedule.minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // Stops at the first day whose time is after now and not before the reminder base.
    while (
        calendar.timeInMillis <= nowMillis ||
        calendar.timeInMillis < lastReminderBase
    ) {
        calendar.add(Calendar.DAY_OF_YEAR, 1)
    }

    // Eight tries cover every weekday at least once from the starting day. The index maps Monday
    // to 0 and Sunday to 6.
    repeat(8) {
        val day = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
        if (schedule.includesDayOfWeek(day)) {
            // A matching day past the follow-up window means no dose is due.
            if (followUpDeadline != null && calendar.timeInMillis > followUpDeadline) return null
            return calendar.timeInMillis
        }
        calendar.add(Calendar.DAY_OF_YEAR, 1)
    }
    return null
}

/** @param lastReminderBase Momento de la última acción; se descartan las tomas posteriores a su ventana de seguimiento. */
fun occurrencesInRange(
    schedule: DoseScheduleEntity,
    fromMillis: Long,
    untilMillis: Long,
    lastReminderBase: Long?,
    lastSentReminderMillis: Long = 0L,
): List<Long> {
    // This uses the default zone, while nextOccurrence takes a time zone parameter.
    val timeZone = TimeZone.getDefault()
    if (!schedule.active) return emptyList()
    // Here the deadline comes from the nullable parameter; the two-argument call below goes to the
    // top-level function.
    val deadline = lastReminderBase?.plus(900_000L)
    if (deadline != null && fromMillis > deadline) return emptyList()
    val renewalBase = lastReminderBase(lastSentReminderMillis, schedule.anchorEpochMillis)
    if (!isValidInterval(schedule.intervalHours) && schedule.anchorEpochMillis > 0L) {
        val intervalMillis = schedule.intervalHours.coerceAtLeast(1) * 60L * 60L * 1_000L
        var tick = schedule.anchorEpochMillis
        if (tick >= untilMillis) return emptyList()
        // Ceiling division gives the first tick at or after fromMillis. Example: anchor 0, a 48 h
        // step and from 100 h give (100 + 47)/48 = 3, so 144 h.
        if (tick < fromMillis) tick += ((fromMillis - tick + intervalMillis - 1L) / intervalMillis) * intervalMillis
        val values = mutableListOf<Long>()
        while (tick < untilMillis) {
            if (deadline == null || tick <= deadline) {
                // Ticks before the renewal base are skipped, but stepping continues. Once past the
                // deadline the loop stops.
                if (tick >= fromMillis && tick >= renewalBase) values.add(tick)
            } else break
            tick += intervalMillis
        }
        return values
    }
    if (schedule.daysMask == 0) return emptyList()
    // Only the calendar day of fromMillis is examined, so at most one time is returned however
    // long the range is.
    val calendar = Calendar.getInstance(timeZone).apply { timeInMillis = fromMillis }
    val day = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
    if (!schedule.includesDayOfWeek(day)) return emptyList()
    calendar.set(Calendar.HOUR_OF_DAY, schedule.hour)
    calendar.set(Calendar.MINUTE, schedule.minute)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val occurrence = calendar.timeInMillis
    // The single time must fall in [from, until), be at or after the renewal base and not be past
    // the deadline.
    if (
        occurrence < fromMillis || occurrence >= untilMillis ||
        occurrence < renewalBase || deadline != null && occurrence > deadline
    ) return emptyList()
    return listOf(occurrence)
}

/**
 * Returns local midnight and the next midnight. The span follows calendar days, so it need not be
 * exactly 24 hours.
 */
fun dayBounds(millis: Long): Pair<Long, Long> {
    val timeZone = TimeZone.getDefault()
    val calendar = Calendar.getInstance(timeZone).apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val start = calendar.timeInMillis
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    return Pair(start, calendar.timeInMillis)
}

/**
 * True for the divisors of 24: 1, 2, 3, 4, 6, 8, 12 and 24.
 */
fun isValidInterval(interval: Int): Boolean = interval in 1..24 && 24 % interval == 0

fun formatTime(millis: Long): String {
    val c = Calendar.getInstance(TimeZone.getDefault()).apply { timeInMillis = millis }
    // Formats as HH:mm in the default time zone and default locale.
    return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
}

/**
 * Example: hour 22 with a 6 h interval yields 22, 4, 10 and 16, sorted to 04:00, 10:00, 16:00 and
 * 22:00.
 */
fun dailyTimes(hour: Int, minute: Int, intervalHours: Int): List<Pair<Int, Int>> {
    require(isValidInterval(intervalHours)) { "Intervalo $intervalHours h no divide exactamente 24 horas" }
    val baseHour = ((hour % 24) + 24) % 24
    val safeMinute = minute.coerceIn(0, 59)
    val count = 24 / intervalHours
    return (0 until count)
        .map { i -> Pair((baseHour + i * intervalHours) % 24, safeMinute) }
        .distinct()
        .sortedWith(compareBy({ it.first }, { it.second }))
}

/**
 * Pixels are packed RGB. Near-white, almost colourless pixels are grouped into 4-connected blobs.
 * A blob counts as glare when it is mid-sized, clear of the borders and ringed partly by darker
 * pixels, and the first such blob returns true.
 */
fun hasGlareRegion(width: Int, height: Int, pixels: IntArray): Boolean {
    if (width < 20 || height < 20 || pixels.size < width * height) return false
    val candidate = BooleanArray(width * height)
    for (i in candidate.indices) {
        val pixel = pixels[i]
        val red = pixel shr 16 and 0xFF
        val green = pixel shr 8 and 0xFF
        val blue = pixel and 0xFF
        // Integer luma from weights 299, 587 and 114 per thousand, in the range 0..255.
        val luminance = (red * 299 + green * 587 + blue * 114) / 1000
        val maxChannel = max(red, max(green, blue))
        val minChannel = min(red, min(green, blue))
        candidate[i] = luminance >= 245 && maxChannel - minChannel <= 8
    }

    val visited = BooleanArray(candidate.size)
    // The queue is sized to the whole image. Each pixel is marked visited before it is enqueued,
    // so it enters at most once and end never overruns.
    val queue = IntArray(candidate.size)

    for (seed in candidate.indices) {
        if (!candidate[seed] || visited[seed]) continue
        var start = 0
        var end = 0
        var pixelCount = 0
        var minX = width
        var maxX = 0
        var minY = height
        var maxY = 0
        visited[seed] = true
        queue[end++] = seed

        // Breadth-first flood fill that counts pixels and tracks the blob's bounding box.
        while (start < end) {
            val p = queue[start++]
            pixelCount++
            val x = p % width
            val y = p / width
            if (x < minX) minX = x
            if (x > maxX) maxX = x
            if (y < minY) minY = y
            if (y > maxY) maxY = y

            fun visit(px: Int, py: Int) {
                if (px !in 0 until width || py !in 0 until height) return
                val np = py * width + px
                if (!visited[np] && candidate[np]) {
                    visited[np] = true
                    queue[end++] = np
                }
            }

            visit(x - 1, y); visit(x + 1, y); visit(x, y - 1); visit(x, y + 1)
        }

        // The blob must cover 0.3%–22% of the frame, and its box must stay within 2% of every
        // edge.
        val relativeArea = pixelCount / (width * height).toDouble()
        // Un reflejo válido es una zona compacta que no toca los bordes de la imagen.
        val isPillSizedGlare = relativeArea in 0.003..0.22 &&
            minX >= width * 0.02 &&
            minY >= height * 0.02 &&
            maxX <= width * 0.98 &&
            maxY <= height * 0.98

        if (isPillSizedGlare) {
            // Scans a band 4 pixels wide around the bounding box, clipped to the image. Pixels
            // inside the box are skipped.
            val ringPadding = 4
            var ringXStart = max(minX - ringPadding, 0)
            val ringXEnd = min(maxX + ringPadding, width - 1)
            var ringYStart = max(minY - ringPadding, 0)
            val ringYEnd = min(maxY + ringPadding, height - 1)
            var darkNeighborPixels = 0
            var neighborPixels = 0

            for (y in ringYStart..ringYEnd) {
                for (x in ringXStart..ringXEnd) {
                    if (x in minX..maxX && y in minY..maxY) continue
                    val pixel = pixels[y * width + x]
                    val red = pixel shr 16 and 0xFF
                    val green = pixel shr 8 and 0xFF
                    val blue = pixel and 0xFF
                    val luminance = (red * 299 + green * 587 + blue * 114) / 1000
                    neighborPixels++
                    if (luminance < 230) darkNeighborPixels++
                }
            }

            // More than 12% of ring pixels below luma 230 marks a bright spot on a darker
            // surround.
            if (neighborPixels > 0 && darkNeighborPixels.toDouble() / neighborPixels > 0.12) {
                return true
            }
        }
    }
    return false
}

/**
 * Returns the Laplacian variance over the half-open box [left, right) × [top, bottom), or 0.0 if
 * it is empty.
 */
private fun regionVariance(
    pixels: IntArray,
    width: Int,
    height: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
): Double {
    // Bounds are clamped to the interior so every neighbour read stays in range, and each axis
    // spans at least one pixel. For a width of 3, x covers only column 1.
    val minX = left.coerceIn(1, width - 2)
    val maxX = right.coerceIn(minX + 1, width - 1)
    val minY = top.coerceIn(1, height - 2)
    val maxY = bottom.coerceIn(minY + 1, height - 1)
    var sum = 0.0
    var squareSum = 0.0
    var count = 0
    for (y in minY until maxY) {
        val row = y * width
        for (x in minX until maxX) {
            val center = row + x
            val value = pixels[center] * 4 - pixels[center - 1] - pixels[center + 1] -
                pixels[center - width] - pixels[center + width]
            sum += value
            squareSum += value.toDouble() * value
            count++
        }
    }
    if (count == 0) return 0.0
    val mean = sum / count
    return squareSum / count - mean * mean
}

/**
 * Returns null without an end date. It returns 0 once more than an hour has passed since the end,
 * 1 from that hour up to the end, and otherwise rounds up whole days, so 25 h left gives 2.
 */
fun daysRemaining(treatmentEndEpochMillis: Long?, nowMillis: Long): Int? {
    if (treatmentEndEpochMillis == null) return null
    if (nowMillis > treatmentEndEpochMillis + 3_600_000L) return 0
    val remaining = treatmentEndEpochMillis - nowMillis
    return when {
        remaining <= 0L -> 1
        else -> ((remaining + 86_400_000L - 1) / 86_400_000L).toInt().coerceAtLeast(1)
    }
}
