/*
 * Room migrations that move the database from schema version 1 to 3 without dropping stored rows.
 * Each migrate runs its SQL in order: it alters existing tables, then creates new tables and their
 * indexes. New NOT NULL columns get a DEFAULT so that rows already on disk receive a value, and
 * nullable columns default to NULL.
 */
package com.jalrolio.midosisoffline.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// [Migration_Rule]
// Chaque nouvelle version du schéma doit avoir sa Migration ici pour préserver les données
// des patients existants lors d'une mise à jour.

val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    // SQLite only accepts a NOT NULL column in ALTER TABLE ADD COLUMN when a non-null default is
    // given, so every existing profile gets an empty doctorNotes string.
    override fun migrate(db: SupportSQLiteDatabase) {
        // 1. Notes du médecin sur le profil
        db.execSQL(
            "ALTER TABLE `profiles` ADD COLUMN `doctorNotes` TEXT NOT NULL DEFAULT ''",
        )

        // 2. Historique des événements de médication
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `medication_events` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `profileId` INTEGER NOT NULL,
                `medicationId` INTEGER NOT NULL,
                `eventType` TEXT NOT NULL,
                `detail` TEXT NOT NULL,
                `timestamp` INTEGER NOT NULL
            )
            """.trimIndent(),
        )
        // Index names follow the index_<table>_<column> pattern, with one single-column index each
        // on profileId, medicationId and timestamp.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_medication_events_profileId` ON `medication_events` (`profileId`)",
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_medication_events_medicationId` ON `medication_events` (`medicationId`)",
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_medication_events_timestamp` ON `medication_events` (`timestamp`)",
        )

        // 3. Liaisons patient ↔ aidant
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `caregiver_links` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `patientName` TEXT NOT NULL,
                `driveFileId` TEXT NOT NULL,
                `aesKeyAliasOrEncrypted` TEXT NOT NULL,
                `role` TEXT NOT NULL,
                `lastSyncedAt` INTEGER NOT NULL,
                `alertDelayMinutes` INTEGER NOT NULL,
                `contactPhone` TEXT NOT NULL,
                `caregiverEmail` TEXT NOT NULL
            )
            """.trimIndent(),
        )
        // Neither caregiver_links index is UNIQUE, so two rows may share a driveFileId or a role.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_caregiver_links_role` ON `caregiver_links` (`role`)",
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_caregiver_links_driveFileId` ON `caregiver_links` (`driveFileId`)",
        )
    }
}

/**
 * v3 — principe actif, texte capturé sur la boîte, durée de traitement et intervalle de prise.
 */
val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    // Adds six columns to medications and two to dose_schedules, and each one is valid for
    // existing rows.
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE `medications` ADD COLUMN `activeIngredient` TEXT NOT NULL DEFAULT ''",
        )
        db.execSQL(
            "ALTER TABLE `medications` ADD COLUMN `boxCapturedText` TEXT NOT NULL DEFAULT ''",
        )
        // These columns are nullable, so a medication migrated from v2 has no treatment duration,
        // end time or completion time.
        db.execSQL(
            "ALTER TABLE `medications` ADD COLUMN `treatmentDurationDays` INTEGER DEFAULT NULL",
        )
        db.execSQL(
            "ALTER TABLE `medications` ADD COLUMN `treatmentEndEpochMillis` INTEGER DEFAULT NULL",
        )
        // Booleans are stored as integers, so 0 marks each existing medication as not completed.
        db.execSQL(
            "ALTER TABLE `medications` ADD COLUMN `isCompleted` INTEGER NOT NULL DEFAULT 0",
        )
        db.execSQL(
            "ALTER TABLE `medications` ADD COLUMN `completedAtEpochMillis` INTEGER DEFAULT NULL",
        )
        // A schedule row from version 2 ends up with intervalHours 24 and anchorEpochMillis 0.
        db.execSQL(
            "ALTER TABLE `dose_schedules` ADD COLUMN `intervalHours` INTEGER NOT NULL DEFAULT 24",
        )
        db.execSQL(
            "ALTER TABLE `dose_schedules` ADD COLUMN `anchorEpochMillis` INTEGER NOT NULL DEFAULT 0",
        )
    }
}
