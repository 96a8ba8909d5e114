/*
 * Checks the medication list and detail screens: reaching them, refilling stock, deleting, and
 * saving edits to the schedule and the active flag. Results are read back from the database and
 * the shadowed AlarmManager. Medications are seeded through the repository at a whole hour before
 * each launch. openCard finds a card's edit button by its screen position, and editAndSave wraps
 * the open, edit, save and return sequence shared by the last two tests.
 */
package com.jalrolio.midosisoffline

import android.app.AlarmManager
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.ui.ScheduleComposables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The medication list and detail, opened as the app opens routes. */
@RunWith(RobolectricTestRunner::class)
class MedicationListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val repository = app.appContainer().medicationRepository

    /**
     * Seeds a medication at hour:00 and returns its id. As the refill test shows, the stock field
     * then reads 6.
     */
    private fun add(name: String, hour: Int): Long = runBlocking {
        repository.addMedication(name, "400 mg", "", "", "", null, 6, 5, "", 24, hour, 0, false, null, 127)
    }

    /**
     * Counts exact text matches without throwing on zero, so it can be polled in waitUntil.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /** Opens [name]'s card through its edit button, the nearest one below its title. */
    private fun openCard(name: String) {
        // fetchSemanticsNode needs exactly one node with the name's text, so call openCard only
        // while the name is shown once.
        val top = compose.onNodeWithText(name).fetchSemanticsNode().positionInRoot.y
        val edits = compose.onAllNodes(hasText(app.getString(R.string.action_edit)))
        val below = edits.fetchSemanticsNodes().map { it.positionInRoot.y - top }
        // Only edit buttons below the title count, and the nearest one wins. For a title at y=300
        // and edits at 200, 450 and 900, the offsets are -100, 150 and 600, so the edit at 450 is
        // clicked. If none lies below, minBy throws.
        edits[below.indices.filter { below[it] > 0 }.minBy { below[it] }].performScrollTo().performClick()
    }

    /**
     * Launches straight at the medications route, skipping home.
     */
    private fun openList() = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "medications"),
    )

    @Test
    fun theListShowsBothAndTappingOneOpensItsDetailWithItsUpcomingTimes() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        add("Ibuprofeno", 8)
        add("Omeprazol", 20)
        ActivityScenario.launch(MainActivity::class.java).use {
            // From home, the list is reached through the node whose content description is the
            // list title, waited for until exactly one exists.
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription(app.getString(R.string.meds_list_title))).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasContentDescription(app.getString(R.string.meds_list_title))).performClick()
            compose.waitUntil(15_000) { count(app.getString(R.string.meds_list_title)) == 1 && count("Ibuprofeno") == 1 && count("Omeprazol") == 1 }
            openCard("Omeprazol")
            // Omeprazol's only time, 20:00, formatted by the app's own helper and prefixed with
            // the label and ": ".
            val upcoming = app.getString(R.string.med_detail_upcoming_times_label) + ": " + ScheduleComposables.formatTime(app, 20, 0, false)
            compose.waitUntil(15_000) { count(upcoming) == 1 }
            compose.onNodeWithText(app.getString(R.string.med_detail_title)).assertExists()
        }
    }

    @Test
    fun refillRaisesTheStockFieldByThirty() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        add("Ibuprofeno", 8)
        openList().use {
            compose.waitUntil(15_000) { count("Ibuprofeno") == 1 }
            openCard("Ibuprofeno")
            // The stock field first shows 6, and refill must raise it by 30 to 36.
            compose.waitUntil(15_000) { count("6") == 1 }
            compose.onNodeWithText(app.getString(R.string.med_detail_refill_button)).performScrollTo().performClick()
            compose.waitUntil(15_000) { count("36") == 1 }
        }
    }

    @Test
    fun deleteAsksFirstDeletesAndReturnsToTheList() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val id = add("Ibuprofeno", 8)
        add("Omeprazol", 20)
        val db = app.appContainer().database
        openList().use {
            compose.waitUntil(15_000) { count("Ibuprofeno") == 1 }
            openCard("Ibuprofeno")
            compose.waitUntil(15_000) { count(app.getString(R.string.med_detail_refill_button)) == 1 }
            compose.onNodeWithText(app.getString(R.string.action_delete)).performScrollTo().performClick()
            compose.onNodeWithText(app.getString(R.string.home_quick_delete_title, "Ibuprofeno")).assertExists()
            // Before confirming, the row still exists, because the first tap only asks.
            assertEquals(id, runBlocking { db.medicationDao().getById(id)?.id })
            compose.onNodeWithText(app.getString(R.string.home_quick_delete_confirm)).performClick()
            // The deletion is polled because it is written asynchronously. Afterwards the list
            // returns with Omeprazol alone.
            eventually { runBlocking { db.medicationDao().getById(id) } == null }
            compose.waitUntil(15_000) { count(app.getString(R.string.meds_list_title)) == 1 && count("Omeprazol") == 1 }
            assertEquals(0, count("Ibuprofeno"))
        }
    }

    /**
     * Reads the shadow's alarms afresh on every access, so each assert sees the current set.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /** Opens the detail of [name] from the list, runs [edit], saves and waits for the list again. */
    private fun editAndSave(name: String, edit: () -> Unit) = openList().use {
        compose.waitUntil(15_000) { count(name) == 1 }
        openCard(name)
        // The refill button appearing marks the detail as loaded before edit runs.
        compose.waitUntil(15_000) { count(app.getString(R.string.med_detail_refill_button)) == 1 }
        edit()
        compose.onNodeWithText(app.getString(R.string.action_save)).performClick()
        compose.waitUntil(15_000) { count(app.getString(R.string.meds_list_title)) == 1 }
    }

    @Test
    fun savingAnEditedScheduleWritesItsSchedulesAndAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val id = add("Ibuprofeno", 8)
        editAndSave("Ibuprofeno") {
            compose.onNodeWithText(app.getString(R.string.med_detail_edit_schedule_button)).performScrollTo().performClick()
            // Takes the first node with the every-12 label, since the label may appear on several
            // nodes.
            compose.onAllNodes(hasText(app.getString(R.string.schedule_interval_every_12)))[0].performScrollTo().performClick()
        }
        // A 12-hour interval from 08:00 gives schedules at 8 and 20, and each gets its own alarm.
        assertEquals(listOf(8, 20), runBlocking { app.appContainer().database.doseScheduleDao().getByMedication(id) }.map { it.hour }.sorted())
        assertEquals(2, alarms.size)
    }

    @Test
    fun savingWithTheActiveSwitchOffMarksItInactiveAndCancelsItsAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val id = add("Ibuprofeno", 8)
        // Seeding alone already scheduled one alarm, before any UI ran.
        assertEquals(1, alarms.size)
        // onNode demands exactly one toggleable node on the detail, and clicking it switches that
        // node off before saving.
        editAndSave("Ibuprofeno") { compose.onNode(isToggleable()).performScrollTo().performClick() }
        assertEquals(false, runBlocking { app.appContainer().database.medicationDao().getById(id) }!!.active)
        assertEquals(0, alarms.size)
    }
}
