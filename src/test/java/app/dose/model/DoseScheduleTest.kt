/*
 * Checks the dose plan builder, the next-occurrence lookup and the dose status rules against fixed
 * UTC instants on one Monday, so the results do not depend on the machine's zone or clock. The
 * plan tests read its rows, anchor, end and immediate dose. The occurrence test reads day masks
 * and inactive rows. The status test walks one 08:00 dose through its window, a snooze and a taken
 * log.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class DoseScheduleTest {
    /**
     * The same zone builds the instants and goes into every call, so formatted times match the
     * hours set in at().
     */
    private val utc = TimeZone.getTimeZone("UTC")
    /**
     * Milliseconds in an hour, so 7 * 24 * hour is one week.
     */
    private val hour = 3_600_000L

    /** 2026-03-02 (a Monday) at the given UTC hour and minute. */
    private fun at(h: Int, m: Int = 0): Long =
        Calendar.getInstance(utc).apply { clear(); set(2026, Calendar.MARCH, 2, h, m) }.timeInMillis

    @Test
    fun everyEightHoursFromEightForSevenDaysGivesThreeDailyTimes() {
        val plan = buildDoseSchedule(0L, 8, 8, 0, alignToHour = false, durationDays = 7, nowMillis = at(6), timeZone = utc)
        // 8-hour steps from 08:00 give 16:00 and wrap to 00:00, and the rows come back ordered
        // from midnight.
        assertEquals(listOf("00:00", "08:00", "16:00"), plan.schedules.map { it.formattedTime() })
        // Now is 06:00, before 08:00, so the plan anchors at today's 08:00 rather than at now.
        assertEquals(at(8), plan.anchorEpochMillis)
        // The end is the anchor plus 168 hours.
        assertEquals(at(8) + 7 * 24 * hour, plan.treatmentEndEpochMillis)
        // With alignToHour false, this call puts no dose at now.
        assertNull(plan.immediateDoseMillis)
    }

    @Test
    fun takingTheFirstDoseNowAnchorsAtNowAndIntervalsOutsideTheDayKeepOneRow() {
        val plan = buildDoseSchedule(0L, 36, 8, 0, alignToHour = true, durationDays = null, nowMillis = at(10, 17) + 42_000L, timeZone = utc)
        assertEquals(at(10, 17), plan.immediateDoseMillis)
        // A null durationDays gives no end date.
        assertNull(plan.treatmentEndEpochMillis)
        // 36 does not divide 24, so no set of daily times fits and a single row carries the
        // interval.
        val row = plan.schedules.single()
        assertEquals(36, row.intervalHours)
        // Non-dividing intervals step from the stored anchor: 36 hours after it.
        assertEquals(at(10, 17) + 36 * hour, nextOccurrence(row, at(11), null, timeZone = utc))
    }

    @Test
    fun dailyOccurrenceSkipsDaysOutsideTheMaskAndInactiveSchedules() {
        // Mask with Wednesday only (Monday is day 0).
        val wednesdays = DoseScheduleEntity(medicationId = 1, hour = 9, minute = 0, daysMask = 1 shl 2)
        // The mask 1 shl 2 = 4 keeps only Wednesday. At Monday 10:00 today's 09:00 has passed and
        // Tuesday is masked out, so the next dose is 48 hours after Monday 09:00.
        assertEquals(at(9) + 2 * 24 * hour, nextOccurrence(wednesdays, at(10), null, timeZone = utc))
        // The same row marked inactive yields no occurrence at all.
        assertNull(nextOccurrence(wednesdays.copy(active = false), at(10), null, timeZone = utc))
    }

    @Test
    fun doseStatusFollowsTheDueWindowSnoozeAndTakenLog() {
        val med = MedicationEntity(profileId = 1, name = "Ibuprofeno")
        val schedule = DoseScheduleEntity(id = 5, medicationId = 1, hour = 8, minute = 0)
        fun item(log: DoseLogEntity?) = ScheduledDoseItem(med, schedule, at(8), log, DoseBlock.MORNING, "08:00")
        // At 07:44 the 08:00 dose is one minute outside its window, so it is still upcoming.
        assertEquals(DoseStatus.UPCOMING, item(null).statusAt(at(7, 44)))
        // The due window opens 15 minutes early, at 07:45.
        assertEquals(DoseStatus.DUE_NOW, item(null).statusAt(at(7, 45)))
        // With no log, the dose is overdue by 09:01.
        assertEquals(DoseStatus.OVERDUE, item(null).statusAt(at(9, 1)))
        // A snooze logged at 09:00 moves the dose.
        val snoozed = item(DoseLogEntity(medicationId = 1, scheduleId = 5, scheduledAtMillis = at(8), status = "SNOOZED", actualTimestampMillis = at(9)))
        assertEquals(DoseStatus.UPCOMING, snoozed.statusAt(at(9, 10)))
        // The snoozed dose resolves 15 minutes after the snooze time, at 09:15, so at 09:10 it
        // reads as upcoming again.
        assertEquals(at(9, 15), snoozed.resolveTimeMillis(at(9, 10)))
        val taken = item(DoseLogEntity(medicationId = 1, scheduleId = 5, scheduledAtMillis = at(8), status = "TAKEN"))
        // A TAKEN log keeps the status TAKEN long after the window.
        assertEquals(DoseStatus.TAKEN, taken.statusAt(at(12)))
    }
}
