/*
 * Walks the profiles and doctor-report routes under Robolectric, checking the database and
 * preference state behind each screen. The profiles test adds a second profile during the trial
 * and rings a dose alarm for it. It then switches back, edits the new profile's notes and deletes
 * it. After endTrial, the add button must lead to the paywall. The report test expects the PDF
 * write to fail, checks that the failure leaves the free preview unused, then loads the 7-day
 * statistics directly.
 */
package com.jalrolio.midosisoffline

import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import app.dose.model.RangeOption
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Profiles and the doctor report, from their routes. */
@RunWith(RobolectricTestRunner::class)
class DataToolsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val container = app.appContainer()

    private fun open(route: String) = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, route))

    @Test
    fun profilesAddsSwitchesAndDeletes() {
        val primary = runBlocking { container.medicationRepository.getOrCreateActiveProfile() }
        open("profiles").use {
            // Adding is PRO, which the trial gives.
            compose.onNodeWithText(app.getString(R.string.profiles_add_button)).performClick()
            compose.onNodeWithText(app.getString(R.string.profiles_name_label)).performTextInput("Mamá")
            compose.onNodeWithText(app.getString(R.string.action_save)).performClick()
            // Saving selects the new profile, so the wait ends once the selected id moves off the
            // primary's.
            compose.waitUntil(15_000) { container.profileSelection.selectedProfileFlow.value != primary.id }
            // A dose of the new profile's is ringing when the profile is deleted below.
            val med = runBlocking { container.medicationRepository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 24, 8, 0, false, null, 127) }
            val schedule = runBlocking { container.database.doseScheduleDao().getByMedication(med) }.single()
            // Posts a real notification for that schedule. The deletion below is expected to clear
            // it, since the later check wants no notifications left.
            AlarmNotificationHelper(app).showDoseAlarmNotification(MedicationEntity(profileId = 0, name = "Ibuprofeno"), schedule.id, 0L, "08:00")
            val switch = app.getString(R.string.profiles_switch_to_button, primary.name)
            compose.waitUntil(15_000) { compose.onAllNodesWithText(switch).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(switch).performScrollTo().performClick()
            compose.waitForIdle()
            // After the click and waitForIdle, the selection must already be back on the primary
            // profile.
            assertEquals(primary.id, container.profileSelection.selectedProfileFlow.value)
        }
        open("profiles").use {
            val delete = app.getString(R.string.action_delete)
            compose.waitUntil(15_000) { compose.onAllNodesWithText(delete).fetchSemanticsNodes().isNotEmpty() }
            // The other profile's card's edit (the current profile's card comes first) opens the editor on
            // that profile; its notes are saved.
            compose.onAllNodesWithText(app.getString(R.string.action_edit))[1].performScrollTo().performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithText(app.getString(R.string.profiles_doctor_notes_label)).fetchSemanticsNodes().isNotEmpty() }
            // onNode requires this editor to have a single text field, which receives the notes.
            compose.onNode(hasSetTextAction()).performTextInput("Alergia")
            compose.onNodeWithText(app.getString(R.string.action_save)).performClick()
            compose.waitUntil(15_000) { runBlocking { container.database.profileDao().getAll().any { it.doctorNotes == "Alergia" } } }
            compose.onNodeWithText(delete).performScrollTo().performClick()
            // Waits until only one profile remains in the table.
            compose.waitUntil(15_000) { runBlocking { container.database.profileDao().getAll().size == 1 } }
            // No notification is left, including the dose notification posted earlier for the
            // deleted profile.
            assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        }
        app.endTrial()
        open("profiles").use {
            compose.onNodeWithText(app.getString(R.string.profiles_add_button), substring = true).performClick()
            // After the trial, the add button opens the paywall instead of the editor.
            compose.onNodeWithText(app.getString(R.string.paywall_headline)).assertExists()
        }
    }

    @Test
    fun reportIsMadeForTheChosenPeriodAndShowsItsOutcome() {
        // In the trial the report is PRO: this month, with its month's navigation.
        open("doctor_report").use {
            // performScrollTo fails if the previous-month control is missing, so this alone checks
            // that it exists.
            compose.onNodeWithText(app.getString(R.string.report_prev_month)).performScrollTo()
        }
        app.endTrial()
        runBlocking { container.medicationRepository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 8, 8, 0, false, 7, 127) }
        open("doctor_report").use {
            compose.onNodeWithText(app.getString(R.string.report_free_preview_available_body)).performScrollTo()
            compose.onNodeWithText(app.getString(R.string.report_action_save_downloads)).performClick()
            // l1.d_2's report case loads the 7-day statistics, then writes the PDF: Robolectric's PdfDocument
            // refuses to ("document is closed!"), so the error is shown and the free preview stays unspent.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("document is closed", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // The preview stays unspent because no PDF was produced.
            assertEquals(false, container.preferences.freePreviewUsed.value)
        }
        val stats = runBlocking { container.medicationRepository.loadStatistics(RangeOption.PREVIEW_7_DAYS, 2025, 0) }
        // The statistics load works on its own: the one medication appears in the 7-day range.
        assertEquals("Ibuprofeno", stats.medications.single().name)
    }
}
