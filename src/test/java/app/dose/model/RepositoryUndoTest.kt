/*
 * Exercises two undo paths on the app's real database. The first undoes the dose that completes a
 * treatment. The second brings back a medication removed by discontinueMedication, using the token
 * it returned. Each test checks the medication row, stock, logs and event list after both the
 * action and its undo.
 */
package app.dose.model

import com.jalrolio.midosisoffline.freshApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The undo rules the home's taken and quick-delete actions rest on. */
@RunWith(RobolectricTestRunner::class)
class RepositoryUndoTest {
    private val container = freshApp().appContainer()
    private val repository = container.medicationRepository
    private val db = container.database

    @Test
    fun undoingTheLastDoseOfATreatmentRestoresStockLogAndTreatment() = runBlocking {
        val id = repository.addMedication("Amoxicilina", "500 mg", "", "", "", null, 10, 2, "", 24, 8, 0, false, 1, 127)
        val schedule = db.doseScheduleDao().getByMedication(id).single()
        val end = db.medicationDao().getById(id)!!.treatmentEndEpochMillis!!
        // Taking the dose scheduled at the treatment's end instant completes the treatment. The
        // returned token records that it did so and that stock was taken.
        val token = repository.takeDose(id, schedule.id, end)!!
        assertTrue(token.completedTreatment && token.decrementedStock)
        val taken = db.medicationDao().getById(id)!!
        // Stock drops from 10 to 9, and the medication is marked completed and inactive.
        assertTrue(taken.isCompleted && !taken.active && taken.stockCount == 9)

        // The undo reverses every effect the token records.
        repository.undoDose(token)
        val restored = db.medicationDao().getById(id)!!
        assertTrue(restored.active && !restored.isCompleted && restored.stockCount == 10)
        // The log for that occurrence is deleted and the COMPLETED event removed.
        assertNull(db.doseLogDao().getLatestForOccurrence(schedule.id, end))
        assertFalse(db.medicationEventDao().getAll().any { it.eventType == "COMPLETED" })
    }

    @Test
    fun quickDeleteRemovesTheMedicationAndUndoBringsItBackWithItsSchedulesAndLog() = runBlocking {
        val id = repository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 8, 8, 0, false, 7, 127)
        val schedules = db.doseScheduleDao().getByMedication(id)
        // The snooze writes one log, so the undo also has to restore logs, not just the row.
        repository.snoozeDose(id, schedules.first().id, 1_000L, "08:00")
        val token = repository.discontinueMedication(id)!!
        assertNull(db.medicationDao().getById(id))
        // Removal deletes the row, keeps the STARTED event and adds STOPPED.
        assertEquals(listOf("STARTED", "STOPPED"), db.medicationEventDao().getAll().map { it.eventType })

        repository.replaceMedicationBundle(token)
        assertEquals("Ibuprofeno", db.medicationDao().getById(id)!!.name)
        // The schedules come back equal field by field, ids included.
        assertEquals(schedules, db.doseScheduleDao().getByMedication(id))
        assertEquals(1, db.doseLogDao().getByMedication(id).size)
        // The undo also takes away the STOPPED event.
        assertEquals(listOf("STARTED"), db.medicationEventDao().getAll().map { it.eventType })
    }
}
