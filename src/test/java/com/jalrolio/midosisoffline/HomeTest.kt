/*
 * Drives MainActivity's home screen under Robolectric with seeded medications and checks both what
 * the Compose UI shows and what the app writes to its database and the shadowed AlarmManager. Each
 * test seeds data through the app container's repository before launching the activity, so the
 * home route finds it on first load. After a tap, assertions either poll the UI with waitUntil or
 * read the DAOs with runBlocking, because the app writes asynchronously. Tests that expect alarms
 * first let the shadow AlarmManager allow exact alarms.
 */
package com.jalrolio.midosisoffline

import android.app.AlarmManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.dose.model.daysRemaining
import app.dose.model.formatTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

/** The home route as MainActivity starts it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The repository and database below come from this app's container, so DAO reads see what the
     * UI wrote.
     */
    private val app = freshApp()
    private val repository = app.appContainer().medicationRepository

    /**
     * Adds a medication whose daily dose falls minutesFromNow from now, and returns its id with
     * that dose's occurrence time. The occurrence is rebuilt from the stored schedule's hour and
     * minute on today's date, with seconds and milliseconds zeroed. That is the value the later
     * getLatestForOccurrence lookups use. When days is given, it is passed through as the
     * treatment length. The later asserts show that the stock starts at 6.
     */
    private fun add(name: String, minutesFromNow: Int, days: Int? = null): Pair<Long, Long> = runBlocking {
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutesFromNow) }
        val id = repository.addMedication(name, "400 mg", "", "", "", null, 6, 5, "", 24, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), false, days, 127)
        // single() fails the test unless the medication got exactly one schedule.
        id to app.appContainer().database.doseScheduleDao().getByMedication(id).single().let { s ->
            Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, s.hour); set(Calendar.MINUTE, s.minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        }
    }

    @Test
    fun aProfileWithoutMedicationsShowsTheEmptyState() {
        // With nothing seeded, the home route must show the empty title exactly once and also its
        // body text.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.home_empty_title)) == 1 }
            compose.onNodeWithText(app.getString(R.string.home_empty_body)).assertExists()
        }
    }

    @Test
    fun theDueDoseComesFirstAndTakenLogsItLowersTheStockAndUndoRestoresBoth() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Ibuprofeno is due in 20 minutes and Omeprazol in 120, so Ibuprofeno's card leads. The
        // due badge below is formatted with 1 and 2 for the two seeded medications.
        val (soonId, soonAt) = add("Ibuprofeno", 20, days = 5)
        add("Omeprazol", 120)
        val db = app.appContainer().database
        // Days left is computed with the same helper the UI uses and from the stored treatment
        // end, so the badge text matches whatever rounding daysRemaining applies.
        val daysLeft = daysRemaining(runBlocking { db.medicationDao().getById(soonId)!!.treatmentEndEpochMillis }, System.currentTimeMillis())
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Ibuprofeno") > 0 }
            compose.onNodeWithText(formatTime(soonAt)).assertExists()
            compose.onNodeWithText(app.getString(R.string.home_stack_due_badge, 1, 2)).assertExists()
            compose.onNodeWithText(app.getString(R.string.home_days_left_badge, daysLeft)).assertExists()
            // Taken is tapped on the leading card, and the wait for Omeprazol's text comes before
            // the database reads.
            compose.onNodeWithText(app.getString(R.string.home_action_taken)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Omeprazol") > 0 }
            // Taking the dose writes a TAKEN log for this schedule and occurrence, and the stock
            // drops from 6 to 5.
            assertEquals("TAKEN", runBlocking { db.doseLogDao().getLatestForOccurrence(db.doseScheduleDao().getByMedication(soonId).single().id, soonAt)!!.status })
            assertEquals(5, runBlocking { db.medicationDao().getById(soonId)!!.stockCount })
            // Undo is awaited as exactly one node. Clicking it removes the log entirely (null) and
            // returns the stock to 6, so undo reverses both writes.
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.action_undo)) == 1 }
            compose.onNodeWithText(app.getString(R.string.action_undo)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Ibuprofeno") > 0 }
            assertEquals(null, runBlocking { db.doseLogDao().getLatestForOccurrence(db.doseScheduleDao().getByMedication(soonId).single().id, soonAt) })
            assertEquals(6, runBlocking { db.medicationDao().getById(soonId)!!.stockCount })
        }
    }

    @Test
    fun takingATreatmentsLastDoseShowsTheCompletedBannerWhoseUndoReopensIt() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val (id, at) = add("Amoxicilina", 20, days = 1)
        val db = app.appContainer().database
        // The treatment end is moved to 120,000 ms (2 minutes) after this dose. For a dose at
        // 10:20 the end becomes 10:22, so the next day's 10:20 dose falls outside the treatment
        // and taking this one completes it.
        runBlocking { db.medicationDao().let { it.update(it.getById(id)!!.copy(treatmentEndEpochMillis = at + 120_000L)) } }
        val banner = app.getString(R.string.home_treatment_completed_banner, "Amoxicilina")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Amoxicilina") > 0 }
            compose.onNodeWithText(app.getString(R.string.home_action_taken)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(banner) == 1 }
            // Completion is stored on the medication row, not only shown in the banner.
            assertEquals(true, runBlocking { db.medicationDao().getById(id)!!.isCompleted })
            compose.onNodeWithText(app.getString(R.string.action_undo)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(banner) == 0 }
            // Reopening is polled rather than read once, since the undo write may land after the
            // banner has gone.
            compose.waitUntil(15_000) { runBlocking { !db.medicationDao().getById(id)!!.isCompleted } }
        }
    }

    @Test
    fun quickDeleteAsksFirstDeletesAndUndoBringsTheMedicationBackWithItsSchedule() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val (id, _) = add("Ibuprofeno", 20)
        val db = app.appContainer().database
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Ibuprofeno") > 0 }
            // The quick delete button may lie below the fold, hence the scroll. The first tap only
            // opens a confirmation that names the medication.
            compose.onNodeWithText(app.getString(R.string.home_quick_delete_short)).performScrollTo().performClick()
            compose.onNodeWithText(app.getString(R.string.home_quick_delete_title, "Ibuprofeno")).assertExists()
            compose.onNodeWithText(app.getString(R.string.home_quick_delete_confirm)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.home_quick_delete_undo_banner, "Ibuprofeno")) == 1 }
            // After confirming, the row is already gone while the undo banner is still showing.
            assertEquals(null, runBlocking { db.medicationDao().getById(id) })
            compose.onNodeWithText(app.getString(R.string.action_undo)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Ibuprofeno") > 0 }
            // Undo brings back one schedule and exactly one alarm. The alarm count is polled
            // because scheduling follows the restore.
            assertEquals(1, runBlocking { db.doseScheduleDao().getByMedication(id).size })
            compose.waitUntil(15_000) { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size == 1 }
        }
    }

    @Test
    fun theCardsEditButtonOpensTheMedicationsDetail() {
        // No exact-alarm setting here, because only the navigation from the card's single edit
        // button to the detail title is checked.
        add("Ibuprofeno", 20)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.action_edit)) == 1 }
            compose.onNodeWithText(app.getString(R.string.action_edit)).performScrollTo().performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.med_detail_title)) == 1 }
        }
    }

    @Test
    fun snoozeLogsTheDoseAndRingsAgainInFifteenMinutes() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val (id, at) = add("Ibuprofeno", 20)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount("Ibuprofeno") > 0 }
            compose.onNodeWithText(app.getString(R.string.home_action_snooze)).performScrollTo().performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.home_snooze_snackbar)) == 1 }
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            // Two alarms are expected after snoozing. The dose's own alarm is about 20 minutes
            // away, so the earliest trigger belongs to the snooze.
            compose.waitUntil(15_000) { alarms.scheduledAlarms.size == 2 }
            val db = app.appContainer().database
            assertEquals("SNOOZED", runBlocking { db.doseLogDao().getLatestForOccurrence(db.doseScheduleDao().getByMedication(id).single().id, at)!!.status })
            // Time spent in the test pulls the gap under 15 minutes, so anything from 840,000 to
            // 900,000 ms is accepted.
            val snooze = alarms.scheduledAlarms.minOf { it.triggerAtMs } - System.currentTimeMillis()
            assertEquals(true, snooze in 14 * 60_000L..15 * 60_000L)
        }
    }

    /**
     * Counts nodes whose text matches exactly. Unlike onNodeWithText, zero or several matches do
     * not throw, so the count can be polled inside waitUntil.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
