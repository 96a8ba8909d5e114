/*
 * Room database over six entity tables, exposing one DAO per table and one shared lazily built
 * instance opened with two schema migrations.
 */
package com.jalrolio.midosisoffline.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        ProfileEntity::class,
        MedicationEntity::class,
        DoseScheduleEntity::class,
        DoseLogEntity::class,
        CaregiverLinkEntity::class,
        MedicationEventEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class MiDosisDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun medicationDao(): MedicationDao
    abstract fun doseScheduleDao(): DoseScheduleDao
    abstract fun doseLogDao(): DoseLogDao
    abstract fun caregiverLinkDao(): CaregiverLinkDao
    abstract fun medicationEventDao(): MedicationEventDao

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: MiDosisDatabase? = null

        fun get(context: Context): MiDosisDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both missed the
                // first check from building separate databases; the application context keeps an
                // activity from being held.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    MiDosisDatabase::class.java,
                    "midosis_offline.db"
                )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build()
                    .also { instance = it }
            }
    }
}
