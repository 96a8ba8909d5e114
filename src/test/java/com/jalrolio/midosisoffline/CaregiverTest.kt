/*
 * Exercises the caregiver feature through the screens and the monitor worker. share() has the
 * patient connect Drive, create an invitation and copy its code from the clipboard. The other
 * tests feed that code back in as a caregiver, by QR scan or by pasting. The payload the code
 * names is read from the local Drive folder and decrypted with the key the code carries, so the
 * shared content is checked too. The worker is run directly and its notification is followed back
 * into the app. delayRules checks CaregiverDelayEvaluator alone, on fixed millisecond times.
 */
package com.jalrolio.midosisoffline

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.jalrolio.midosisoffline.caregiver.CaregiverDelayEvaluator
import com.jalrolio.midosisoffline.caregiver.CaregiverMonitorScheduler
import com.jalrolio.midosisoffline.caregiver.CaregiverMonitorWorker
import com.jalrolio.midosisoffline.caregiver.TrafficLightStatus
import com.jalrolio.midosisoffline.drive.CaregiverDoseSnapshot
import com.jalrolio.midosisoffline.drive.CaregiverLivePayload
import com.jalrolio.midosisoffline.drive.CaregiverQrPayload
import com.jalrolio.midosisoffline.drive.DriveVaultCrypto
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Caregiver: the patient shares a code, the caregiver links it and follows the doses; the monitor worker alerts on delays. */
@RunWith(RobolectricTestRunner::class)
class CaregiverTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val links = app.appContainer().database.caregiverLinkDao()

    private fun open() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "caregiver"))
    /**
     * Scrolls when it can, then clicks and waits for idle, so each following lookup sees the
     * recomposed screen.
     */
    private fun click(text: String) = compose.onNodeWithText(text).run {
        runCatching { performScrollTo() } // dialogs don't scroll
        performClick()
        compose.waitForIdle()
    }
    private fun click(id: Int) = click(app.getString(id))
    /**
     * Matches substrings with a 30 s wait, because some checks search only for the fixed part of a
     * formatted string and the screens fill in asynchronously.
     */
    private fun shows(text: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Pastes [code] in the caregiver's code dialog, under the patient's [name] when given. */
    private fun paste(code: String, name: String = "") {
        click(R.string.caregiver_role_caregiver_title)
        click(R.string.caregiver_paste_whatsapp_button)
        // The name field is index 0 and the code field is index 1 in the dialog. The name is typed
        // only when one is given.
        if (name.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[0].performTextInput(name)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(code)
        click(R.string.action_confirm)
    }

    /** With a daily dose two hours ago (today, in the tests' noon zone) not taken, the patient connects Drive and invites a caregiver by e-mail: the QR's copied code. */
    private fun share(): String {
        // Two hours back from now. Its hour becomes the dose hour, so the dose is already overdue.
        // In the noon zone this stays on the same day: 12:00 gives 10.
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) }
        runBlocking { app.appContainer().medicationRepository.addMedication("Enalapril", "10 mg", "", "", "", null, 30, 1, "", 24, at.get(Calendar.HOUR_OF_DAY), 0, false, null, 127) }
        click(R.string.drive_connect_button)
        shows(app.getString(R.string.caregiver_create_qr_cta))
        click(R.string.caregiver_create_qr_cta)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("familia@example.com")
        click(R.string.action_confirm)
        shows(app.getString(R.string.caregiver_qr_modal_title))
        click(R.string.caregiver_copy_code_button)
        // Reads the code that the copy button put on the clipboard. The !! operators fail the test
        // if nothing was copied.
        return app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    }

    @Test
    fun patientSharesAndCaregiverFollowsTheLateDose() {
        lateinit var code: String
        open().use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            code = share()
            click(R.string.caregiver_send_code_whatsapp_button)
            // The WhatsApp button must start an intent whose EXTRA_TEXT is exactly the copied
            // code.
            assertEquals(code, shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
            click(R.string.action_done)

            // The payload file that the code names holds today's dose.
            val payload = CaregiverQrPayload.parse(code)!!
            // The Drive folder is a local directory named by a string resource. The payload lives
            // in the file named by its fileId with a .bin suffix.
            val sealed = File(app.getString(R.string.drive_api_folder), "${payload.fileId}.bin").readBytes()
            // The key inside the code is enough to decrypt and parse the live payload.
            val live = CaregiverLivePayload.parse(String(DriveVaultCrypto.decrypt(sealed, DriveVaultCrypto.decodeKeyBase64Url(payload.aesKeyBase64Url))))!!
            assertEquals(listOf("Enalapril"), live.doses.map { it.medicationTitle })

            // As caregiver on the same phone: the QR, scanned, links the patient, listed with the late dose.
            scanQr(compose, code) {
                click(R.string.caregiver_role_caregiver_title)
                click(R.string.caregiver_scan_qr_button)
            }
            shows(app.getString(R.string.caregiver_link_added_ok))
            // Formatting with 0 and cutting before the "0" keeps only the fixed prefix, so any
            // delay shown in minutes matches.
            shows(app.getString(R.string.caregiver_status_delayed, 0).substringBefore("0"))
            assertEquals(1, runBlocking { links.getByRole("CAREGIVER") }.size)
        }

        // The monitor worker alerts once; its notification opens the caregiver route.
        val worker = TestListenableWorkerBuilder<CaregiverMonitorWorker>(app).build()
        // doWork is called directly, outside WorkManager's scheduling, so its result and
        // notification can be checked right away.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // single() requires exactly one notification on the caregiver alerts channel after this
        // one run.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "midosis_caregiver_alerts_v1" }
        // The PendingIntent's saved intent is launched below, replaying the tap with its real
        // extras.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("caregiver", opened.getStringExtra(MainActivity.EXTRA_OPEN_ROUTE))
        ActivityScenario.launch<MainActivity>(opened).use {
            click(R.string.caregiver_role_caregiver_title)
            shows("Enalapril")
        }
    }

    @Test
    fun aPastedCodeListsThePatientOnTheSameScreen() = open().use {
        val code = share()
        click(R.string.action_done)
        paste(code, "Papá Luis")
        val late = app.getString(R.string.caregiver_status_delayed, 0).substringBefore("0")
        shows("Enalapril")
        shows(late)
        click(R.string.caregiver_refresh_now)
        // Waits until the refresh button is enabled again, then checks that the delayed status is
        // still shown after the refresh.
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText(app.getString(R.string.caregiver_refresh_now)).assertIsEnabled() }.isSuccess }
        shows(late)
    }

    @Test
    fun malformedCodeLinksNothingAndLinksAreEditedAndRemoved() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "settings")).use {
        click(R.string.caregiver_title)
        // "hola" cannot be parsed as a code. The error is shown and no link row is stored.
        paste("hola")
        shows(app.getString(R.string.caregiver_invalid_qr))
        assertTrue(runBlocking { links.getAll() }.isEmpty())

        // A 32-byte key is encoded so that the JSON built below parses as a valid code.
        val key = DriveVaultCrypto.encodeKeyBase64Url(ByteArray(32) { 7 })
        paste(CaregiverQrPayload("file-ana", key, "Ana", "600000000").toJsonString(), "Abuela Ana")
        shows("Abuela Ana")
        // single() fails unless exactly one monitor work entry exists under the unique name.
        fun monitor() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(CaregiverMonitorScheduler.WORK_NAME).get().single().state
        assertFalse(monitor().isFinished) // enqueued, or already running: its network is there
        compose.onNode(hasText(app.getString(R.string.caregiver_phone_optional_label)) and hasSetTextAction()).performTextReplacement("611222333")
        click(R.string.action_save)
        // Waits on the database rather than the screen, because the save completes asynchronously.
        compose.waitUntil(15_000) { runBlocking { links.getAll() }.single().contactPhone == "611222333" }

        click(R.string.action_delete)
        shows(app.getString(R.string.caregiver_monitor_empty))
        assertTrue(runBlocking { links.getAll() }.isEmpty())
        // Deleting the last link leaves the monitor's unique work cancelled.
        assertEquals(WorkInfo.State.CANCELLED, monitor())
    }

    @Test
    fun delayRules() {
        val now = 10_000_000L
        fun dose(status: String, at: Long) = CaregiverDoseSnapshot(1, "A", "", "08:00", at, status)
        // With a 1-minute threshold: the TAKEN dose stays TAKEN at 0. 90 s late counts as 1
        // minute, so partial minutes round down, and is DELAYED. 29 minutes late is DELAYED at 29.
        // A dose one minute ahead is PENDING at 0. A dose at time 0 is PENDING.
        val evaluated = CaregiverDelayEvaluator.evaluate(
            listOf(dose("TAKEN", now - 3_600_000), dose("PENDING", now - 90_000), dose("PENDING", now - 29 * 60_000), dose("PENDING", now + 60_000), dose("PENDING", 0)),
            now, delayThresholdMinutes = 1,
        )
        assertEquals(listOf(TrafficLightStatus.TAKEN, TrafficLightStatus.DELAYED, TrafficLightStatus.DELAYED, TrafficLightStatus.PENDING, TrafficLightStatus.PENDING), evaluated.map { it.light })
        // take(4) leaves out the delay of the dose at time 0.
        assertEquals(listOf(0, 1, 29, 0), evaluated.take(4).map { it.delayMinutes })
        // A SNOOZED dose 29 minutes past is still PENDING under the default threshold.
        assertEquals(TrafficLightStatus.PENDING, CaregiverDelayEvaluator.evaluate(listOf(dose("SNOOZED", now - 29 * 60_000)), now).single().light)
    }
}
