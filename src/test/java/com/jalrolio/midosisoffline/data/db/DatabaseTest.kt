/*
 * Tests the Room database reached through the app container. The first test writes a profile, a
 * medication, two schedules and a log through the DAOs and reads them back, then deletes the
 * medication to check that its rows go with it. The second test writes a version 1 file with plain
 * SQLite and lets the container open it, so the migrations to version 3 run. It then checks the
 * defaults given to the new columns and the new table. freshApp clears the database singleton, so
 * each test opens the file anew.
 */
package com.jalrolio.midosisoffline.data.db

import android.database.sqlite.SQLiteDatabase
import com.jalrolio.midosisoffline.MiDosisApp
import com.jalrolio.midosisoffline.freshApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app: MiDosisApp = freshApp()

    @Test
    fun profileMedicationSchedulesAndLogReadBack() = runBlocking {
        val db = app.appContainer().database
        // insert returns the new row id, used as the foreign key below.
        val profileId = db.profileDao().insert(ProfileEntity(name = "Ana", isPrimary = true))
        db.profileDao().updateDoctorNotes(profileId, "Alergia a penicilina")
        val medId = db.medicationDao().insert(MedicationEntity(profileId = profileId, name = "Ibuprofeno", strength = "400 mg", stockCount = 20))
        // Inserted as 20:00 then 08:00; reads come back ordered by time, so first() below is the
        // 08:00 schedule.
        db.doseScheduleDao().insertAll(listOf(
            DoseScheduleEntity(medicationId = medId, hour = 20, minute = 0, intervalHours = 12),
            DoseScheduleEntity(medicationId = medId, hour = 8, minute = 0, intervalHours = 12),
        ))
        val scheduleId = db.doseScheduleDao().getByMedication(medId).first().id
        // scheduledAtMillis 1,000 is the key for the occurrence lookup, and countBefore(2,000)
        // counts this log.
        db.doseLogDao().insert(DoseLogEntity(medicationId = medId, scheduleId = scheduleId, scheduledAtMillis = 1_000L, status = "TAKEN"))

        assertEquals("Alergia a penicilina", db.profileDao().getAll().single().doctorNotes)
        val med = db.medicationDao().getByProfile(profileId).single()
        assertEquals(listOf("Ibuprofeno", "400 mg", 20), listOf(med.name, med.strength, med.stockCount))
        // formattedTime pads to two digits, as in "08:00".
        assertEquals(listOf("08:00", "20:00"), db.doseScheduleDao().getByMedication(medId).map { it.formattedTime() })
        assertEquals(scheduleId, db.doseLogDao().getLatestForOccurrence(scheduleId, 1_000L)!!.scheduleId)
        assertEquals(1, db.doseLogDao().countBefore(2_000L))

        // Deleting the medication cascades to its schedules and logs.
        db.medicationDao().deleteById(medId)
        assertEquals(0, db.doseScheduleDao().getAll().size)
        assertNull(db.doseLogDao().getOldestScheduledTimestamp())
    }

    @Test
    fun versionOneFileIsMigratedToVersionThree() = runBlocking {
        // The path where the app's database file lives; mkdirs because the databases directory may
        // not exist yet.
        val file = app.getDatabasePath("midosis_offline.db").apply { parentFile!!.mkdirs() }
        // Raw SQLite rather than Room, so the exact version 1 tables are written without Room
        // touching them.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE profiles (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, relation TEXT NOT NULL, isPrimary INTEGER NOT NULL, createdAtMillis INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE medications (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileId INTEGER NOT NULL, name TEXT NOT NULL, nickname TEXT NOT NULL, strength TEXT NOT NULL, photoPath TEXT, stockCount INTEGER, lowStockThreshold INTEGER NOT NULL, notes TEXT NOT NULL, active INTEGER NOT NULL, createdAtMillis INTEGER NOT NULL, FOREIGN KEY(profileId) REFERENCES profiles(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            v1.execSQL("CREATE INDEX index_medications_profileId ON medications (profileId)")
            v1.execSQL("CREATE TABLE dose_schedules (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, medicationId INTEGER NOT NULL, hour INTEGER NOT NULL, minute INTEGER NOT NULL, daysMask INTEGER NOT NULL, active INTEGER NOT NULL, FOREIGN KEY(medicationId) REFERENCES medications(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            v1.execSQL("CREATE INDEX index_dose_schedules_medicationId ON dose_schedules (medicationId)")
            v1.execSQL("CREATE TABLE dose_logs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, medicationId INTEGER NOT NULL, scheduleId INTEGER NOT NULL, scheduledAtMillis INTEGER NOT NULL, status TEXT NOT NULL, actualTimestampMillis INTEGER NOT NULL, FOREIGN KEY(medicationId) REFERENCES medications(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            v1.execSQL("CREATE INDEX index_dose_logs_medicationId ON dose_logs (medicationId)")
            v1.execSQL("CREATE INDEX index_dose_logs_scheduleId ON dose_logs (scheduleId)")
            v1.execSQL("CREATE INDEX index_dose_logs_scheduledAtMillis ON dose_logs (scheduledAtMillis)")
            v1.execSQL("INSERT INTO profiles VALUES (1, 'Ana', '', 1, 0)")
            v1.execSQL("INSERT INTO medications VALUES (1, 1, 'Enalapril', '', '10 mg', NULL, 30, 5, '', 1, 0)")
            v1.execSQL("INSERT INTO dose_schedules VALUES (1, 1, 9, 30, 127, 1)")
            // The user_version tells Room which migrations to run; it is set before the file
            // closes.
            v1.version = 1
        }

        // The first access opens the file and runs the migrations from version 1; Room throws if
        // there is no migration path.
        val db = app.appContainer().database
        assertEquals("", db.profileDao().getById(1)!!.doctorNotes)
        val med = db.medicationDao().getById(1)!!
        // Columns added by the migration get defaults: an empty active ingredient, no duration and
        // not completed.
        assertEquals(listOf("Enalapril", "", null, false), listOf(med.name, med.activeIngredient, med.treatmentDurationDays, med.isCompleted))
        val schedule = db.doseScheduleDao().getById(1)!!
        // An existing schedule gets a 24-hour interval and a zero anchor.
        assertEquals(24, schedule.intervalHours)
        assertEquals(0L, schedule.anchorEpochMillis)
        // The medication events table exists and starts empty.
        assertEquals(0, db.medicationEventDao().getAll().size)
    }
}
