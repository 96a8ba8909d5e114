/*
 * Drives the add-medication wizard through MainActivity under Robolectric. Each test waits for the
 * empty home, taps the add button and skips the photo, then fills the name step, picks an interval
 * and duration, and saves or triggers a side effect. Results are checked in the database, the
 * shadow AlarmManager, the shadow NotificationManager, or the speech recognition intent the wizard
 * starts. Nodes are found by their localized string resources, so the tests follow the app's
 * current strings.
 */
package com.jalrolio.midosisoffline

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.dose.model.dailyTimes
import app.ui.ScheduleComposables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The add_medication route as the app joins it: home, then the add button. */
@RunWith(RobolectricTestRunner::class)
class AddMedicationTest {
    /**
     * The rule starts no activity of its own; it attaches to the one ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A fresh app per test instance, so the home starts empty and getAll().single() finds only the
     * medication saved here.
     */
    private val app = freshApp()
    private val db = app.appContainer().database

    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)
    /**
     * The count is used inside waitUntil, where onNodeWithText would throw while the node is
     * missing or duplicated.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size
    /** The first node with [text] (an option comes before the summary that repeats it). */
    private fun click(text: String) = compose.onAllNodes(hasText(text))[0].performScrollTo().performClick().also { compose.waitForIdle() }
    /** The bottom bar's button, outside the scrolling content. */
    private fun press(text: Int) = compose.onNodeWithText(s(text)).performClick().also { compose.waitForIdle() }
    /**
     * Finds the editable field by its label text, scrolls it into view and types.
     */
    private fun type(label: Int, text: String) = compose.onNode(hasSetTextAction() and hasText(s(label))).performScrollTo().performTextInput(text)

    private fun openWizard(block: (ActivityScenario<MainActivity>) -> Unit) {
        // Exact alarms are allowed before launch, because the first test counts the alarms set on
        // save.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // use closes the scenario after the block, even when an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(15_000) { count(s(R.string.home_empty_title)) == 1 }
            compose.onNodeWithContentDescription(s(R.string.home_add_button)).performClick()
            compose.waitUntil(15_000) { count(s(R.string.add_step_1_title)) == 1 }
            // The block starts on the name step.
            press(R.string.add_skip_photo_button)
            block(scenario)
        }
    }

    /** Step 1: the name, and the medication's other fields ([fields]), then on to the schedule. */
    private fun nameStep(name: String, fields: () -> Unit = {}) {
        type(R.string.add_field_name_label, name)
        // The extra fields are filled after the name and before Next.
        fields()
        press(R.string.action_next)
        compose.waitUntil(15_000) { count(s(R.string.add_step_2_title)) == 1 }
    }

    @Test
    fun everyEightHoursForSevenDaysIsSavedWithThreeSchedulesAndAlarmsAndListedAtHome() {
        openWizard {
            nameStep("Ibuprofeno") {
                // The toggle reveals the strength and stock fields.
                press(R.string.add_more_fields_toggle)
                type(R.string.add_field_strength_label, "400 mg")
                type(R.string.add_field_stock_label, "20")
            }
            click(s(R.string.schedule_interval_every_8))
            // The duration chip's label is the short-days string formatted with 7.
            click(s(R.string.schedule_duration_days_short, 7))
            press(R.string.action_next)
            // Builds the expected schedule line from the same helpers, joining the times with " ·
            // ".
            val times = dailyTimes(8, 0, 8).joinToString(" \u00b7 ") { (h, m) -> ScheduleComposables.formatTime(app, h, m, h == 0 && m == 0) }
            // onNodeWithText needs exactly one match to scroll to, so each of these lines also
            // asserts that the summary row is present.
            compose.onNodeWithText(s(R.string.add_summary_schedule_label) + ": " + times).performScrollTo()
            compose.onNodeWithText("Ibuprofeno").performScrollTo()
            compose.onNodeWithText("400 mg").performScrollTo()
            compose.onNodeWithText(s(R.string.add_summary_stock_label) + ": 20").performScrollTo()
            press(R.string.action_save)
            // The save is done once the name shows and the step 3 title has gone.
            compose.waitUntil(15_000) { count("Ibuprofeno") > 0 && count(s(R.string.add_step_3_title)) == 0 }
            val medication = runBlocking { db.medicationDao().getAll() }.single()
            assertEquals(listOf("Ibuprofeno", "400 mg"), listOf(medication.name, medication.strength))
            // The 5 was never typed, so the low-stock threshold is the wizard's default.
            assertEquals(listOf(20, 5, 7), listOf(medication.stockCount, medication.lowStockThreshold, medication.treatmentDurationDays))
            // Sorted, because the order of the rows is not what is being checked.
            assertEquals(listOf(0, 8, 16), runBlocking { db.doseScheduleDao().getByMedication(medication.id) }.map { it.hour }.sorted())
            // Three alarms, matching the three schedule rows.
            assertEquals(3, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
        }
    }

    @Test
    fun anEmptyNameShowsTheNameRequiredMessageAndDoesNotAdvance() {
        openWizard {
            // Next with the name left empty.
            press(R.string.action_next)
            compose.onNodeWithText(s(R.string.add_name_required)).assertExists()
            // The wizard stays on step 1.
            compose.onNodeWithText(s(R.string.add_step_1_title)).assertExists()
        }
    }

    @Test
    fun onceADayWithAlwaysGivesOneScheduleAndNoEndDate() {
        openWizard {
            nameStep("Omeprazol")
            click(s(R.string.schedule_interval_once_daily))
            click(s(R.string.schedule_duration_always_title))
            press(R.string.action_next)
            press(R.string.action_save)
            compose.waitUntil(15_000) { count("Omeprazol") > 0 && count(s(R.string.add_step_3_title)) == 0 }
            val medication = runBlocking { db.medicationDao().getAll() }.single()
            // Always means no end date.
            assertNull(medication.treatmentEndEpochMillis)
            // Once a day makes a single schedule row.
            assertEquals(1, runBlocking { db.doseScheduleDao().getByMedication(medication.id) }.size)
        }
    }

    @Test
    fun aDictationResultFillsTheName() {
        openWizard { scenario ->
            click(s(R.string.add_dictate_name))
            // onActivity gives access to the activity's shadow, which records the started intent
            // and accepts the result.
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult
                // The dictate button starts speech recognition for a result.
                assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
                val data = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Paracetamol"))
                // Returns "Paracetamol" as the top recognition result with RESULT_OK.
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
            }
            // Passes once an editable field holds the dictated text.
            compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction() and hasText("Paracetamol")).fetchSemanticsNodes().size == 1 }
        }
    }

    @Test
    fun theTestAlarmPostsItsNotification() {
        openWizard {
            nameStep("Ibuprofeno")
            // A second Next moves to the step holding the test alarm button.
            press(R.string.action_next)
            click(s(R.string.add_test_alarm_button))
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            // The test alarm posts exactly one notification.
            assertEquals(1, posted.size)
        }
    }
}
