/*
 * Pairs one scheduled dose occurrence with its latest log and derives timing from a
 * caller-supplied clock. A SNOOZED log moves the effective time to 15 minutes after it was logged,
 * and statusAt checks TAKEN first, then an unexpired snooze, then the gap from the scheduled time.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity

data class ScheduledDoseItem(
    val medication: MedicationEntity,
    val schedule: DoseScheduleEntity,
    val scheduledAtMillis: Long,
    val latestLog: DoseLogEntity?,
    val block: DoseBlock,
    val timeLabel: String,
) {
    val snoozedUntil: Long?
        get() = latestLog
            ?.takeIf { it.status == "SNOOZED" }
            ?.let { snooze -> snooze.actualTimestampMillis + 15 * 60_000L }

    fun resolveTimeMillis(nowMillis: Long): Long =
        snoozedUntil?.takeIf { it > nowMillis } ?: scheduledAtMillis

    fun statusAt(nowMillis: Long): DoseStatus {
        val taken = latestLog?.status == "TAKEN"
        if (taken) return DoseStatus.TAKEN
        val snoozedUntil = snoozedUntil
        if (snoozedUntil != null && nowMillis < snoozedUntil) return DoseStatus.UPCOMING
        val diff = nowMillis - scheduledAtMillis
        // With a dose scheduled at 8:00, the status is DUE_NOW at 7:50, OVERDUE at 9:01 and
        // UPCOMING at 7:40.
        return when {
            diff > 60 * 60_000L -> DoseStatus.OVERDUE
            diff >= -15 * 60_000L -> DoseStatus.DUE_NOW
            else -> DoseStatus.UPCOMING
        }
    }
}
