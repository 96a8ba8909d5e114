/*
 * Sets and cancels the broadcast alarms that fire DoseAlarmReceiver for each dose schedule. The
 * next trigger comes from nextOccurrence, and a null result cancels the schedule's alarms instead.
 * Each schedule owns two alarm slots told apart by request code: the regular next dose and a
 * 15-minute snooze. A new alarm in a slot replaces the previous one, and cancelSchedule clears
 * both slots. rescheduleAll is the bulk path: it first marks treatments ended more than an hour
 * ago as completed, then re-arms or cancels every stored schedule against the updated medications.
 */
package com.jalrolio.midosisoffline.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.jalrolio.midosisoffline.MainActivity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import java.util.Calendar
import java.util.TimeZone
import app.dose.model.formatTime
import app.dose.model.nextOccurrence

class AlarmScheduler(private val context: Context) {

    private val alarmManager: AlarmManager =
        context.getSystemService(AlarmManager::class.java)!!

    /**
     * Before API 31, exact alarms need no user grant.
     */
    fun canScheduleExactAlarms(): Boolean {
        if (Build.VERSION.SDK_INT < 31) return true
        return alarmManager.canScheduleExactAlarms()
    }

    fun isIgnoringBatteryOptimizations(): Boolean {
        // Verificamos que la app este exenta de las optimizaciones de bateria.
        val pm = context.getSystemService(PowerManager::class.java) ?: return true
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun scheduleNextOccurrence(
        schedule: DoseScheduleEntity,
        base: Long = System.currentTimeMillis(),
        treatmentEndMillis: Long? = null,
        createdAtMillis: Long = 0L
    ) {
        val nextTrigger = computeNextTriggerMillis(schedule, base, treatmentEndMillis, createdAtMillis)
        // No further occurrence exists, for example after the treatment end, so both the regular
        // and snooze alarms for the schedule are cleared.
        if (nextTrigger == null) {
            cancelSchedule(schedule.id)
            return
        }
        val intent = alarmPendingIntent(
            scheduleId = schedule.id,
            medicationId = schedule.medicationId,
            scheduledAt = nextTrigger,
            timeLabel = formatTime(nextTrigger),
            requestCode = requestCodeForSchedule(schedule.id)
        )
        scheduleExactAt(nextTrigger, intent)
    }

    fun scheduleSnooze15Min(medicationId: Long, scheduleId: Long, scheduledAt: Long, timeLabel: String) {
        // Fires 900_000 ms (15 minutes) from now. The original scheduledAt and label are kept, so
        // the receiver still sees the dose's planned time. The snooze slot's request code means a
        // second snooze replaces the first and leaves the regular alarm untouched.
        val trigger = System.currentTimeMillis() + (15 * 60 * 1000L)
        val intent = alarmPendingIntent(
            scheduleId = scheduleId,
            medicationId = medicationId,
            scheduledAt = scheduledAt,
            timeLabel = timeLabel,
            requestCode = requestCodeForSnooze(scheduleId)
        )
        scheduleExactAt(trigger, intent)
    }

    fun cancelSchedule(scheduleId: Long) {
        // PendingIntent matching compares action, component and request code but not extras, so
        // the placeholder extras still match the alarms that were set with real values.
        val primary = alarmPendingIntent(
            scheduleId = scheduleId,
            medicationId = 0L,
            scheduledAt = 0L,
            timeLabel = "",
            requestCode = requestCodeForSchedule(scheduleId)
        )
        val snooze = alarmPendingIntent(
            scheduleId = scheduleId,
            medicationId = 0L,
            scheduledAt = 0L,
            timeLabel = "",
            requestCode = requestCodeForSnooze(scheduleId)
        )
        alarmManager.cancel(primary)
        alarmManager.cancel(snooze)
    }

    suspend fun rescheduleAll(database: MiDosisDatabase) {
        val now = System.currentTimeMillis()
        val allMedications = database.medicationDao().getAll()
        val medications = HashMap<Long, MedicationEntity>(allMedications.size)
        // Los tratamientos cuya fecha de fin paso hace mas de una hora se marcan
        // aqui como completados y se registra el evento correspondiente.
        for (med in allMedications) {
            val treatmentEnd = med.treatmentEndEpochMillis
            // An hour of grace applies: with an end at 08:00, a run at 08:30 leaves the medication
            // active, while one at 09:01 completes it.
            if (med.active && !med.isCompleted && treatmentEnd != null && now > treatmentEnd + 3_600_000L) {
                val updated = med.copy(
                    isCompleted = true,
                    active = false,
                    completedAtEpochMillis = now
                )
                database.medicationDao().update(updated)
                database.medicationEventDao().insert(
                    MedicationEventEntity(
                        profileId = med.profileId,
                        medicationId = med.id,
                        eventType = "COMPLETED",
                        detail = med.displayTitle() +
                            if (med.strength.isBlank()) "" else " ${med.strength}",
                        timestamp = now
                    )
                )
                // The updated copy is stored, so the schedule loop below cancels this medication's
                // alarms in the same pass.
                medications[med.id] = updated
            } else {
                medications[med.id] = med
            }
        }
        database.doseScheduleDao().getAll().forEach { schedule ->
            val med = medications[schedule.medicationId]
            // Schedules whose medication is missing, inactive or completed, and inactive
            // schedules, lose both alarm slots.
            if (med == null || !med.active || med.isCompleted || !schedule.active) {
                cancelSchedule(schedule.id)
            } else {
                scheduleNextOccurrence(schedule, now, med.treatmentEndEpochMillis, med.createdAtMillis)
            }
        }
    }

    private fun scheduleExactAt(triggerAtMillis: Long, intent: PendingIntent) {
        // The show intent opens MainActivity when the user taps the system's upcoming-alarm
        // indicator. It uses request code 0, so it is shared by every alarm.
        val showIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        if (canScheduleExactAlarms()) {
            // setAlarmClock fires at the exact time even in idle mode. If it throws, the inexact
            // setAndAllowWhileIdle is used instead, which can fire later than requested.
            runCatching {
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent),
                    intent
                )
            }.getOrElse {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent)
            }
            return
        }

        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent)
    }

    private fun alarmPendingIntent(
        scheduleId: Long,
        medicationId: Long,
        scheduledAt: Long,
        timeLabel: String,
        requestCode: Int
    ): PendingIntent {
        val intent = Intent(context, DoseAlarmReceiver::class.java).apply {
            action = "com.jalrolio.midosisoffline.ACTION_ALARM_TRIGGER"
            putExtra("extra_medication_id", medicationId)
            putExtra("extra_schedule_id", scheduleId)
            putExtra("extra_scheduled_at", scheduledAt)
            putExtra("extra_time_label", timeLabel)
        }

        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Only the low 15 bits of the id are used. Schedule 5 gets 20_005 and snooze 60_005.
         */
        private fun requestCodeForSchedule(scheduleId: Long): Int = 20_000 + (scheduleId.toInt() and 0x7fff)
        /**
         * The snooze range starts 40_000 above the regular range, so a schedule's snooze never
         * overwrites its own regular alarm.
         */
        private fun requestCodeForSnooze(scheduleId: Long): Int = 60_000 + (scheduleId.toInt() and 0x7fff)

        // Convierte un dia de Calendar en un indice que empieza en lunes (0) y termina en domingo (6).
        fun calendarDayToMondayIndex(calendarDay: Int): Int = when (calendarDay) {
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> 0
        }

        /**
         * Delegates to nextOccurrence in the device's current default time zone. A null result
         * means there is no trigger left, which scheduleNextOccurrence turns into cancellation.
         */
        fun computeNextTriggerMillis(
            schedule: DoseScheduleEntity,
            now: Long = System.currentTimeMillis(),
            treatmentEndMillis: Long? = null,
            createdAtMillis: Long = 0L
        ): Long? = nextOccurrence(schedule, now, treatmentEndMillis, createdAtMillis, TimeZone.getDefault())
    }
}
