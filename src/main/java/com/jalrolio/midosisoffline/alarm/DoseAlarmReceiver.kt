/*
 * Receives dose alarms, the taken and snooze actions, and system events that call for alarms to be
 * set again. onReceive checks the intent and the app, calls goAsync, then does all work in an IO
 * coroutine and finishes the pending result in a finally block. For a dose trigger it loads the
 * medication and schedule, drops ones that are inactive or done, and closes treatments that are
 * past their end. Otherwise it shows a notification, tries to open a full-screen alarm, and
 * schedules the next occurrence. Snooze logs a SNOOZED entry and sets a 15-minute alarm, mark
 * taken records the dose through the repository, and boot, time or permission changes reschedule
 * every alarm from the database.
 */
package com.jalrolio.midosisoffline.alarm

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrolio.midosisoffline.MiDosisApp
import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import app.dose.model.formatTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoseAlarmReceiver : BroadcastReceiver() {

    /**
     * Action names and extra keys this receiver matches on and reads.
     */
    companion object {
        const val ACTION_ALARM_TRIGGER = "com.jalrolio.midosisoffline.ACTION_ALARM_TRIGGER"
        const val ACTION_MARK_TAKEN = "com.jalrolio.midosisoffline.ACTION_MARK_TAKEN"
        const val ACTION_SNOOZE_15 = "com.jalrolio.midosisoffline.ACTION_SNOOZE_15"
        const val EXTRA_MEDICATION_ID = "extra_medication_id"
        const val EXTRA_SCHEDULE_ID = "extra_schedule_id"
        const val EXTRA_SCHEDULED_AT = "extra_scheduled_at"
        const val EXTRA_NOTIF_ID = "extra_notif_id"
        const val EXTRA_TIME_LABEL = "extra_time_label"
    }

    /**
     * The early returns for a null intent, a null action or a foreign application context all
     * happen before goAsync, so no pending result is left open.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        val action = intent.action ?: return
        val app = context.applicationContext as? MiDosisApp ?: return
        val container = app.appContainer()
        // goAsync keeps the broadcast alive after onReceive returns, so finish must run on every
        // path, including each return@launch.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                when (action) {
                    ACTION_ALARM_TRIGGER -> {
                        // A missing id extra reads as 0L, and a missing scheduled time falls back
                        // to the current time.
                        val medicationId = intent.getLongExtra(EXTRA_MEDICATION_ID, 0L)
                        val scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0L)
                        val scheduledAt = intent.getLongExtra(EXTRA_SCHEDULED_AT, System.currentTimeMillis())
                        val timeLabel = intent.getStringExtra(EXTRA_TIME_LABEL).orEmpty()
                        val med = container.database.medicationDao().getById(medicationId)
                        val schedule = container.database.doseScheduleDao().getById(scheduleId)
                        val now = System.currentTimeMillis()
                        // Any missing, inactive or completed medication or schedule ends the
                        // broadcast with no notification and no next alarm.
                        if (med == null || !med.active || med.isCompleted || schedule == null || !schedule.active) return@launch
                        // Only a dose more than one hour (3,600,000 ms) after the treatment end
                        // counts as expired. With the end at 10:00, a dose at 10:30 or exactly
                        // 11:00 still alerts, but one at 11:01 completes expired treatments and
                        // stops.
                        if (med.treatmentEndEpochMillis?.let { scheduledAt > it + 3_600_000L } == true) {
                            container.medicationRepository.completeExpiredTreatments(now)
                            return@launch
                        }
                        // A blank label is replaced by scheduledAt formatted as a time.
                        val displayTime = timeLabel.ifBlank { formatTime(scheduledAt) }
                        container.alarmNotificationHelper.showDoseAlarmNotification(
                            medication = med,
                            scheduleId = scheduleId,
                            scheduledAt = scheduledAt,
                            timeLabel = displayTime
                        )
                        try {
                            context.startActivity(
                                FullScreenAlarmActivity.createIntent(
                                    context = context,
                                    medId = med.id,
                                    scheduleId = scheduleId,
                                    scheduledAt = scheduledAt,
                                    medTitle = med.displayTitle(),
                                    medSubtitle = med.displaySubtitle(),
                                    photoPath = med.photoPath,
                                    timeLabel = displayTime,
                                    false
                                )
                            )
                        } catch (_: Throwable) {
                            // The notification is still shown if the activity cannot be started.
                        }
                        // The base is one minute after the later of now and scheduledAt, so it
                        // always falls after the slot just handled. A slot at 8:00 delivered at
                        // 8:05 gives a base of 8:06.
                        container.alarmScheduler.scheduleNextOccurrence(
                            schedule = schedule,
                            base = maxOf(now, scheduledAt) + 60_000L,
                            treatmentEndMillis = med.treatmentEndEpochMillis
                        )
                    }

                    ACTION_SNOOZE_15 -> {
                        val medicationId = intent.getLongExtra(EXTRA_MEDICATION_ID, 0L)
                        val scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0L)
                        val scheduledAt = intent.getLongExtra(EXTRA_SCHEDULED_AT, System.currentTimeMillis())
                        val timeLabel = intent.getStringExtra(EXTRA_TIME_LABEL).orEmpty()
                        // The notification is cancelled first, then the snooze is logged, then the
                        // 15-minute alarm is set with the same ids, time and label.
                        container.alarmNotificationHelper.cancelDoseNotification(scheduleId)
                        container.database.doseLogDao().insert(
                            DoseLogEntity(
                                medicationId = medicationId,
                                scheduleId = scheduleId,
                                scheduledAtMillis = scheduledAt,
                                status = "SNOOZED"
                            )
                        )
                        container.alarmScheduler.scheduleSnooze15Min(medicationId, scheduleId, scheduledAt, timeLabel)
                    }
                    ACTION_MARK_TAKEN -> {
                        val medicationId = intent.getLongExtra(EXTRA_MEDICATION_ID, 0L)
                        val scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0L)
                        val scheduledAt = intent.getLongExtra(EXTRA_SCHEDULED_AT, System.currentTimeMillis())
                        // The notification is cleared before the dose is recorded.
                        container.alarmNotificationHelper.cancelDoseNotification(scheduleId)
                        container.medicationRepository.takeDose(medicationId, scheduleId, scheduledAt)
                    }
                    Intent.ACTION_BOOT_COMPLETED,
                    Intent.ACTION_LOCKED_BOOT_COMPLETED,
                    Intent.ACTION_MY_PACKAGE_REPLACED,
                    Intent.ACTION_TIMEZONE_CHANGED,
                    Intent.ACTION_TIME_CHANGED,
                    AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                        // Alarms set through AlarmManager are lost on reboot, so each of these
                        // events rebuilds them all from the database.
                        container.alarmScheduler.rescheduleAll(container.database)
                    }
                }
            } finally {
                // Runs even when the work throws or returns early, which releases the broadcast.
                pendingResult.finish()
            }
        }
    }
}
