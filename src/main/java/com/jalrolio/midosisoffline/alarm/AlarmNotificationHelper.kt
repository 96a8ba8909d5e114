/*
 * Posts the app's three kinds of notifications (dose alarms, low-stock reminders and caregiver
 * delay alerts), each on its own channel. Every show method first calls ensureChannels and then
 * hasNotificationPermission, and returns silently when posting is not allowed, so callers need no
 * setup call beforehand. A dose alarm opens FullScreenAlarmActivity and carries mark-taken and
 * snooze broadcasts to DoseAlarmReceiver. Its id comes from notificationIdFor, which
 * cancelDoseNotification recomputes to remove the same notification. Each kind of notification
 * takes its ids and request codes from a different numeric base, and any failure while posting is
 * swallowed.
 */
package com.jalrolio.midosisoffline.alarm

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.jalrolio.midosisoffline.MainActivity
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import app.medication.IntentLauncher

class AlarmNotificationHelper(private val context: Context) {

    companion object {
        const val CHANNEL_DOSE_ALARM = "midosis_dose_alarms_v1"
        const val CHANNEL_LOW_STOCK = "midosis_low_stock_v1"
        const val CHANNEL_CAREGIVER_ALERT = "midosis_caregiver_alerts_v1"

        /**
         * Keeps only the low 15 bits of the schedule id, so ids fall in 10_000..42_767. For
         * example, schedule 5 gets 10_005. AlarmScheduler applies the same mask with other bases
         * for its alarm request codes.
         */
        fun notificationIdFor(scheduleId: Long): Int = 10_000 + (scheduleId.toInt() and 0x7fff)
    }

    /**
     * Safe to call repeatedly. Re-creating an existing channel only updates its name and
     * description, so the sound, vibration and importance set here take effect only the first time
     * each channel id is created.
     */
    fun ensureChannels() {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return

        // Falls back to the default notification sound when the device has no default alarm sound.
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // USAGE_ALARM routes the channel sound through the alarm audio stream rather than the
        // notification stream.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        val channel = NotificationChannel(
            CHANNEL_DOSE_ALARM,
            context.getString(R.string.alarm_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.alarm_channel_desc)
            enableVibration(true)
            // The pattern starts immediately, vibrates 450 ms, pauses 250 ms, then vibrates 450 ms
            // again.
            vibrationPattern = longArrayOf(0, 450, 250, 450)
            setSound(alarmSound, audioAttributes)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setBypassDnd(true)
        }

        val channelLowStock = NotificationChannel(
            CHANNEL_LOW_STOCK,
            context.getString(R.string.stock_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = context.getString(R.string.stock_channel_desc)
        }

        val channelCaregiver = NotificationChannel(
            CHANNEL_CAREGIVER_ALERT,
            context.getString(R.string.caregiver_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.caregiver_channel_desc)
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        // Channel creation happens last, after all three channels are fully configured, because a
        // channel's settings are fixed once it is created.
        manager.createNotificationChannel(channel)
        manager.createNotificationChannel(channelLowStock)
        manager.createNotificationChannel(channelCaregiver)
    }

    fun showDoseAlarmNotification(
        medication: MedicationEntity,
        scheduleId: Long,
        scheduledAt: Long,
        timeLabel: String
    ) {
        ensureChannels()
        if (!hasNotificationPermission()) return

        // The same schedule id always yields the same notification id, so a repeated alarm for
        // that schedule replaces the visible one instead of stacking.
        val notificationId = notificationIdFor(scheduleId)

        val fullScreenIntent = FullScreenAlarmActivity.createIntent(
            context,
            medication.id,
            scheduleId,
            scheduledAt,
            medication.displayTitle(),
            medication.displaySubtitle(),
            medication.photoPath,
            timeLabel,
            false
        )
        // The request code is the notification id, so each schedule gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of a matching one, so the latest scheduledAt and
        // label win. The same PendingIntent serves both the tap action and the full-screen launch.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Carries the notification id alongside the dose keys. Unlike the snooze intent, it
        // carries no time label.
        val markTakenIntent = Intent(context, DoseAlarmReceiver::class.java).apply {
            action = "com.jalrolio.midosisoffline.ACTION_MARK_TAKEN"
            putExtra("extra_medication_id", medication.id)
            putExtra("extra_schedule_id", scheduleId)
            putExtra("extra_scheduled_at", scheduledAt)
            putExtra("extra_notif_id", notificationId)
        }
        // Request codes are derived from the notification id. For example, 10_005 gives 100_051
        // for taken and 100_052 for snooze, keeping both broadcasts distinct per schedule.
        val taken = PendingIntent.getBroadcast(
            context,
            notificationId * 10 + 1,
            markTakenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Includes the time label so that a snoozed alarm can show the original dose time again.
        val snoozeIntent = Intent(context, DoseAlarmReceiver::class.java).apply {
            action = "com.jalrolio.midosisoffline.ACTION_SNOOZE_15"
            putExtra("extra_medication_id", medication.id)
            putExtra("extra_schedule_id", scheduleId)
            putExtra("extra_scheduled_at", scheduledAt)
            putExtra("extra_time_label", timeLabel)
            putExtra("extra_notif_id", notificationId)
        }
        val snooze = PendingIntent.getBroadcast(
            context,
            notificationId * 10 + 2,
            snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // PRIORITY_MAX and CATEGORY_ALARM matter on devices without channels. On channel-based
        // devices the channel's high importance governs. The full-screen intent lets the system
        // launch the alarm activity directly when the device is locked or idle.
        val builder = NotificationCompat.Builder(context, CHANNEL_DOSE_ALARM)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(context.getString(R.string.alarm_notif_title, medication.displayTitle()))
            .setContentText(context.getString(R.string.alarm_notif_body))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setOngoing(true)
            .setContentIntent(contentPendingIntent)
            .setFullScreenIntent(contentPendingIntent, true)
            .addAction(
                0,
                context.getString(R.string.alarm_action_taken),
                taken
            )
            .addAction(
                0,
                context.getString(R.string.home_action_snooze),
                snooze
            )

        // Exceptions from posting, such as a SecurityException, are discarded, and the
        // notification is simply not shown.
        runCatching {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        }
    }

    fun showLowStockNotification(medication: MedicationEntity) {
        ensureChannels()
        if (!hasNotificationPermission()) return
        // A medication with no stock count produces no notification.
        val stock = medication.stockCount ?: return

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The request code and the notification id both use 50_000 plus the medication id. For
        // example, medication 12 uses 50_012, so a newer low-stock notice for that medication
        // replaces the older one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            (50_000 + medication.id.toInt()),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_LOW_STOCK)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.stock_notif_title, medication.displayTitle()))
            .setContentText(context.getString(R.string.stock_notif_body, stock))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        runCatching {
            NotificationManagerCompat.from(context).notify(50_000 + medication.id.toInt(), notification)
        }
    }

    /**
     * No permission check is made here. Cancelling works whatever the permission state.
     */
    fun cancelDoseNotification(scheduleId: Long) {
        NotificationManagerCompat.from(context).cancel(notificationIdFor(scheduleId))
    }

    fun showCaregiverDelayNotification(
        scheduleId: Long,
        patientName: String,
        medicationTitle: String,
        scheduledTime: String,
        delayMinutes: Int,
        contactPhone: String
    ) {
        ensureChannels()
        if (!hasNotificationPermission()) return

        // Mixes the time string's hash with the schedule id. The Int product may wrap around, but
        // masking to 14 bits keeps the result in 0..16_383, so ids stay within 70_000..86_383. The
        // same schedule and time string always produce the same id, so repeated delay alerts for
        // one dose replace each other.
        val idSuffix = (scheduledTime.hashCode() + scheduleId.toInt() * 31) and 0x3fff
        val notificationId = 70_000 + idSuffix

        val openIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("extra_open_route", "caregiver")
        }
        // Tapping the alert opens MainActivity with the caregiver route extra, using the
        // notification id as the request code.
        val openPi = PendingIntent.getActivity(
            context, notificationId, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A blank phone yields a bare tel: URI, which opens the dialer with no number filled in.
        // Otherwise the trimmed number is URI-encoded into it.
        val phone = contactPhone.trim()
        val callAction = PendingIntent.getActivity(
            context, 70_001 + idSuffix,
            Intent(Intent.ACTION_DIAL, if (phone.isNotEmpty()) Uri.parse("tel:${Uri.encode(phone)}") else Uri.parse("tel:")),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Accion de WhatsApp con el mensaje de verificacion para el contacto del cuidador.
        val whatsAppMessage = context.getString(
            R.string.caregiver_whatsapp_check_message,
            patientName, medicationTitle, scheduledTime
        )
        // The trimmed phone is passed to IntentLauncher, the same value the call action uses.
        val whatsAppIntent = IntentLauncher.buildWhatsAppIntent(
            message = whatsAppMessage,
            phone = phone
        )
        val whatsAppAction = PendingIntent.getActivity(
            context, 70_002 + idSuffix,
            whatsAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // PRIORITY_HIGH affects only devices without channels. On others the caregiver channel's
        // high importance applies.
        val builder = NotificationCompat.Builder(context, CHANNEL_CAREGIVER_ALERT)
            .setSmallIcon(android.R.drawable.ic_dialog_alert)
            .setContentTitle(context.getString(R.string.caregiver_delay_notif_title, patientName))
            .setContentText(context.getString(
                R.string.caregiver_delay_notif_body,
                medicationTitle, scheduledTime, delayMinutes
            ))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)
            .setContentIntent(openPi)
            .addAction(
                0,
                context.getString(R.string.caregiver_action_call), callAction
            )
            .addAction(
                0,
                context.getString(R.string.caregiver_action_whatsapp), whatsAppAction
            )

        runCatching {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        }
    }

    /**
     * Before API 33 there is no runtime permission for posting notifications, so the check passes
     * unconditionally there.
     */
    fun hasNotificationPermission(): Boolean {
        if (Build.VERSION.SDK_INT < 33) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }
}
