/*
 * Checks the history screen's date ranges by seeding dose logs at chosen ages and searching for
 * their formatted timestamps. seed() records each log's text in logged in insertion order, so
 * tests index it by age. The first three are within a month, the fourth is 60 days back and the
 * fifth is in June two years back. The free test expects only the first three. The pro test
 * expects four until it picks the year two years back. An empty database shows the empty state.
 */
package com.jalrolio.midosisoffline

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlarmManager

/** The history, opened from the settings' history item: doses with their state, the medication's events, the free range and banner, twelve months with pro. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val container = app.appContainer()
    /**
     * One day in milliseconds, used to set the logs' ages.
     */
    private val day = 86_400_000L

    /**
     * Searches the unmerged tree so text nested inside a merged row is counted on its own.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().size

    private fun waitFor(text: String, times: Int = 1) = compose.waitUntil(15_000) { count(text) >= times }

    private fun open(route: String = "history") = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, route))

    private val logged = mutableListOf<String>()

    /** A medication with three doses on different days (taken, skipped, taken), one 60 days old and one two years back. */
    private fun seed() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val repository = container.medicationRepository
        val id = repository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 24, 8, 0, false, null, 127)
        // The medication as added has one schedule, and every log points at it.
        val scheduleId = container.database.doseScheduleDao().getByMedication(id).single().id
        val now = System.currentTimeMillis()
        val twoYearsAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -2); set(java.util.Calendar.MONTH, java.util.Calendar.JUNE) }.timeInMillis
        listOf(now - 3_600_000L to "TAKEN", now - day to "SKIPPED", now - 2 * day to "TAKEN", now - 60 * day to "TAKEN", twoYearsAgo to "TAKEN").forEach { (at, status) ->
            logged += java.text.SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", java.util.Locale.getDefault()).format(java.util.Date(at))
            container.database.doseLogDao().insert(DoseLogEntity(medicationId = id, scheduleId = scheduleId, scheduledAtMillis = at, status = status, actualTimestampMillis = at))
        }
    }

    @Test
    fun freeHistoryListsTheLastThirtyDaysWithTheProBanner() {
        seed()
        app.endTrial()
        open("settings").use {
            compose.onNodeWithText(app.getString(R.string.settings_history_subtitle)).performScrollTo().performClick()
            waitFor(app.getString(R.string.history_subtitle_free))
            logged.take(3).forEach { waitFor(it) }
            // The 60-day-old log lies outside the free range.
            check(count(logged[3]) == 0)
            waitFor(app.getString(R.string.history_events_section))
            waitFor(app.getString(R.string.event_type_started))
            waitFor(app.getString(R.string.history_doses_section))
            waitFor(app.getString(R.string.history_free_banner_title))
        }
    }

    @Test
    fun proHistoryShowsTwelveMonthsOrAChosenYear() {
        seed()
        (container.purchases.isPro as MutableStateFlow<Boolean>).value = true
        open().use {
            waitFor(app.getString(R.string.history_subtitle_pro))
            logged.take(4).forEach { waitFor(it) }
            // The two-year-old log lies outside the twelve months, and the free banner is absent
            // with PRO.
            check(count(logged[4]) == 0 && count(app.getString(R.string.history_free_banner_title)) == 0)
            val year = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2).toString()
            compose.onNodeWithText(year).performScrollTo().performClick()
            waitFor(logged[4])
            // Choosing that year removes today's log from the list.
            compose.waitUntil(15_000) { count(logged[0]) == 0 }
            compose.onNodeWithText(app.getString(R.string.history_last_12_months)).performScrollTo().performClick()
            // Choosing the last 12 months again brings back today's log.
            waitFor(logged[0])
        }
    }

    @Test
    fun emptyHistoryShowsItsEmptyState() {
        open().use { waitFor(app.getString(R.string.history_empty)) }
    }
}
