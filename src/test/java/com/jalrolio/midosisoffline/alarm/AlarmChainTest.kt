/*
 * Tests the dose alarm path end to end on Robolectric shadows. Before each test, one medication
 * due in thirty minutes is added through the repository, which leaves exactly one exact alarm on
 * the shadow AlarmManager. Tests fire that alarm by broadcasting its PendingIntent's saved intent,
 * read the posted notification, press its actions by broadcasting their intents, and poll the
 * database with eventually, because the receiver works off the main thread. The results checked
 * are the notification and full-screen activity, next-day rescheduling, taken and snoozed logs,
 * stock and low-stock warnings, the alarm screen, and completion after the treatment end.
 */
package com.jalrolio.midosisoffline.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalrolio.midosisoffline.MiDosisApp
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.eventually
import com.jalrolio.midosisoffline.freshApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

/** The alarm chain as the app joins it: repository, AlarmScheduler, DoseAlarmReceiver, notifications. */
@RunWith(RobolectricTestRunner::class)
class AlarmChainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: MiDosisApp
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private var medId = 0L

    @Before
    fun addMedicationDueWithinTheHour() = runBlocking {
        // Set before adding the medication so that the scheduler sets an alarm clock, which
        // ringAlarm asserts.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app = freshApp()
        // freshApp has set a zone where the run starts at noon, so 30 minutes ahead stays on
        // today.
        val soon = Calendar.getInstance().apply { add(Calendar.MINUTE, 30) }
        medId = app.appContainer().medicationRepository.addMedication(
            "Ibuprofeno", "400 mg", "", "", "", null, 6, 5, "",
            24, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE), false, null, 127,
        )
    }

    /** Fires the one alarm the scheduler set, as AlarmManager would, and waits for its notification. */
    private fun ringAlarm(): android.app.Notification {
        // single() fails if the scheduler set no alarm or more than one.
        val alarm = alarms.scheduledAlarms.single()
        assertTrue(alarm.alarmClockInfo != null)
        // The saved intent is what AlarmManager would broadcast; sending it runs the receiver.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        eventually { notifications.allNotifications.isNotEmpty() }
        return notifications.allNotifications.single()
    }

    private fun press(notification: android.app.Notification, title: String) {
        // The action is found by its visible title; single() fails on duplicates.
        app.sendBroadcast(shadowOf(notification.actions.single { it.title == title }.actionIntent).savedIntent)
    }

    private fun logs() = runBlocking { app.appContainer().database.doseLogDao().getByMedication(medId) }

    @Test
    fun ringingPostsTheDoseNotificationOpensTheAlarmScreenAndArmsTheNextDay() {
        // Kept so the rescheduled alarm can be compared against it.
        val first = alarms.scheduledAlarms.single().triggerAtMs
        val notification = ringAlarm()
        assertEquals(app.getString(R.string.alarm_notif_title, "Ibuprofeno"), notification.extras.getString("android.title"))
        assertEquals(listOf(app.getString(R.string.alarm_action_taken), app.getString(R.string.home_action_snooze)), notification.actions.map { it.title })
        // Ringing also starts the full-screen alarm activity.
        assertEquals(FullScreenAlarmActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // 24 × 3,600,000 = 86,400,000 ms later, with the old alarm replaced so that exactly one
        // remains.
        eventually { alarms.scheduledAlarms.singleOrNull()?.triggerAtMs == first + 24 * 3_600_000L }
    }

    @Test
    fun takenFromTheNotificationLogsTheDoseLowersTheStockAndWarnsOfLowStock() {
        press(ringAlarm(), app.getString(R.string.alarm_action_taken))
        eventually { runBlocking { app.appContainer().database.medicationDao().getById(medId)!!.stockCount } == 5 }
        assertTrue(logs().any { it.status == "TAKEN" })
        eventually { notifications.allNotifications.any { it.channelId == AlarmNotificationHelper.CHANNEL_LOW_STOCK } }
        // After taken, the dose notification is gone and only the low-stock one remains.
        assertTrue(notifications.allNotifications.none { it.channelId == AlarmNotificationHelper.CHANNEL_DOSE_ALARM })
    }

    @Test
    fun snoozeFromTheNotificationLogsItAndRingsAgainInFifteenMinutes() {
        press(ringAlarm(), app.getString(R.string.home_action_snooze))
        // Two alarms: the snooze plus the regular one.
        eventually { logs().any { it.status == "SNOOZED" } && alarms.scheduledAlarms.size == 2 }
        val snooze = alarms.scheduledAlarms.minByOrNull { it.triggerAtMs }!!
        // The earliest alarm is the snooze; the 14 to 15 minute window allows for time passed
        // since the press.
        assertTrue(snooze.triggerAtMs - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
    }

    @Test
    fun alarmScreenShowsTheDoseAndItsTakenButtonLogsIt() {
        val scheduledAt = alarms.scheduledAlarms.single().triggerAtMs
        // The screen shows what the intent carries, so "08:30" and id 1 come from here;
        // scheduledAt ties the log to the real alarm.
        val intent = FullScreenAlarmActivity.createIntent(app, medId, 1L, scheduledAt, "Ibuprofeno", "400 mg", null, "08:30", false)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<FullScreenAlarmActivity>(intent).use {
            compose.onNodeWithText("Ibuprofeno").assertExists()
            compose.onNodeWithText("08:30").assertExists()
            compose.onNodeWithText(app.getString(R.string.alarm_screen_badge)).assertExists()
            compose.onNodeWithText(app.getString(R.string.alarm_action_taken)).performClick()
            eventually { logs().any { it.status == "TAKEN" && it.scheduledAtMillis == scheduledAt } }
            eventually { notifications.allNotifications.any { it.channelId == AlarmNotificationHelper.CHANNEL_LOW_STOCK } }
        }
    }

    @Test
    fun anAlarmPastTheTreatmentEndCompletesTheTreatmentInsteadOfRinging() = runBlocking {
        val dao = app.appContainer().database.medicationDao()
        // Treatment end is three hours in the past before the alarm fires.
        dao.update(dao.getById(medId)!!.copy(treatmentEndEpochMillis = System.currentTimeMillis() - 3 * 3_600_000L))
        val alarm = alarms.scheduledAlarms.single()
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        eventually { runBlocking { dao.getById(medId)!!.isCompleted } }
        // No notification on any channel, low stock included.
        assertEquals(emptyList<String>(), notifications.allNotifications.map { it.channelId })
    }
}
