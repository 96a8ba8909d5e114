/*
 * Seeds one medication with three taken logs, one day, sixty days and about two years old. It then
 * loads history three ways: free, pro, and pro with a chosen year. The checks cover the 30-day
 * cutoff and its hidden count, the 12-month view with its year list, and the single chosen year.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.freshApp
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** loadHistory's ranges: free shows the last 30 days and counts what it hides; pro shows 12 months or a chosen year. */
@RunWith(RobolectricTestRunner::class)
class HistoryRangeTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh app and database.
     */
    private val container = freshApp().appContainer()
    private val repository = container.medicationRepository
    private val db = container.database

    @Test
    fun freeShowsThirtyDaysProTwelveMonthsOrTheChosenYear() = runBlocking {
        val id = repository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 24, 8, 0, false, null, 127)
        val scheduleId = db.doseScheduleDao().getByMedication(id).single().id
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        // June 15 two calendar years back is always more than 12 months old. It keeps the current
        // time of day.
        val twoYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -2); set(Calendar.MONTH, Calendar.JUNE); set(Calendar.DAY_OF_MONTH, 15) }
        for (at in listOf(now - day, now - 60 * day, twoYearsAgo.timeInMillis)) {
            db.doseLogDao().insert(DoseLogEntity(medicationId = id, scheduleId = scheduleId, scheduledAtMillis = at, status = "TAKEN", actualTimestampMillis = at))
        }

        val free = repository.loadHistory(showAllTime = false, selectedYear = null)
        assertEquals(listOf(now - day), free.entries.map { it.log.scheduledAtMillis })
        // The 60-day and two-year logs are hidden, so the count is 2.
        assertEquals(2, free.hiddenOlderLogsCount)

        val pro = repository.loadHistory(showAllTime = true, selectedYear = null)
        // Twelve months reach the 60-day log but not the two-year one, and the entries are listed
        // newest first.
        assertEquals(listOf(now - day, now - 60 * day), pro.entries.map { it.log.scheduledAtMillis })
        assertEquals(0, pro.hiddenOlderLogsCount)
        val year = twoYearsAgo.get(Calendar.YEAR)
        // The years run from the current year down to the oldest log's year, newest first. The
        // middle year is listed too.
        assertEquals(listOf(year + 2, year + 1, year), pro.availableYears)

        val chosen = repository.loadHistory(showAllTime = true, selectedYear = year)
        // A chosen year shows only that year's log.
        assertEquals(listOf(twoYearsAgo.timeInMillis), chosen.entries.map { it.log.scheduledAtMillis })
    }
}
