/*
 * Builds the Room database that holds profiles, their medications, dose schedules, dose logs,
 * medication events and caregiver links, and hands out one DAO object per table group.
 * createOpenHelper passes a delegate to RoomOpenHelper, which calls back into it to create, drop,
 * validate or open the schema. After the database opens, createInvalidationTracker names the six
 * tables whose changes observers can watch. Each DAO accessor returns a single lazily built
 * instance bound to this database. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.jalrolio.midosisoffline.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult as u0_2
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration as AutoMigration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo.Column as ColumnInfo
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index as IndexInfo
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDb

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MiDosisDatabase_Impl : MiDosisDatabase() {
  /**
   * Each DAO is built on first access with this database as its owner. Kotlin's default lazy mode
   * synchronizes that first access, so later calls to the matching accessor return the same
   * instance for the life of this object.
   */
  private val _profileDao: Lazy<ProfileDao> = lazy {
    ProfileDao_Impl(this)
  }

  private val _medicationDao: Lazy<MedicationDao> = lazy {
    MedicationDao_Impl(this)
  }

  private val _doseScheduleDao: Lazy<DoseScheduleDao> = lazy {
    DoseScheduleDao_Impl(this)
  }

  private val _doseLogDao: Lazy<DoseLogDao> = lazy {
    DoseLogDao_Impl(this)
  }

  private val _medicationEventDao: Lazy<MedicationEventDao> = lazy {
    MedicationEventDao_Impl(this)
  }

  private val _caregiverLinkDao: Lazy<CaregiverLinkDao> = lazy {
    CaregiverLinkDao_Impl(this)
  }

  /**
   * Wraps the schema logic below in a RoomOpenHelper and gives it to the configured SQLite helper
   * factory. The factory decides when the create, open and migrate callbacks actually run.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
    // The delegate's constructor argument is the schema version. RoomOpenHelper compares it with
    // the version stored in the file to choose between onCreate, migration and plain open.
    val _finalConfig = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      // Runs only for a brand-new file. Every statement uses IF NOT EXISTS, so running it again
      // does not fail. Each table, column, foreign key and index declared here must match the
      // expectations in onValidateSchema exactly, or the next open reports a schema mismatch.
      public override fun createAllTables(db: SqlDb) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `relation` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `createdAtMillis` INTEGER NOT NULL, `doctorNotes` TEXT NOT NULL)")
        // Five columns here are nullable: photoPath, stockCount, treatmentDurationDays,
        // treatmentEndEpochMillis and completedAtEpochMillis. Deleting a profile cascades to its
        // medications. Through the next two tables it also reaches their dose_schedules and
        // dose_logs, but only while foreign keys are switched on in onOpen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `medications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nickname` TEXT NOT NULL, `strength` TEXT NOT NULL, `photoPath` TEXT, `stockCount` INTEGER, `lowStockThreshold` INTEGER NOT NULL, `notes` TEXT NOT NULL, `active` INTEGER NOT NULL, `createdAtMillis` INTEGER NOT NULL, `activeIngredient` TEXT NOT NULL, `boxCapturedText` TEXT NOT NULL, `treatmentDurationDays` INTEGER, `treatmentEndEpochMillis` INTEGER, `isCompleted` INTEGER NOT NULL, `completedAtEpochMillis` INTEGER, FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_medications_profileId` ON `medications` (`profileId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `dose_schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicationId` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `daysMask` INTEGER NOT NULL, `active` INTEGER NOT NULL, `intervalHours` INTEGER NOT NULL, `anchorEpochMillis` INTEGER NOT NULL, FOREIGN KEY(`medicationId`) REFERENCES `medications`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_dose_schedules_medicationId` ON `dose_schedules` (`medicationId`)")
        // dose_logs references medications but not dose_schedules. scheduleId is only indexed, so
        // deleting a schedule leaves its log rows in place, while deleting the medication removes
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dose_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicationId` INTEGER NOT NULL, `scheduleId` INTEGER NOT NULL, `scheduledAtMillis` INTEGER NOT NULL, `status` TEXT NOT NULL, `actualTimestampMillis` INTEGER NOT NULL, FOREIGN KEY(`medicationId`) REFERENCES `medications`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_dose_logs_medicationId` ON `dose_logs` (`medicationId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_dose_logs_scheduleId` ON `dose_logs` (`scheduleId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_dose_logs_scheduledAtMillis` ON `dose_logs` (`scheduledAtMillis`)")
        // medication_events declares no foreign keys. Its rows stay after the referenced profile
        // or medication is deleted, until something removes them explicitly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `medication_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `medicationId` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `detail` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_medication_events_profileId` ON `medication_events` (`profileId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_medication_events_medicationId` ON `medication_events` (`medicationId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_medication_events_timestamp` ON `medication_events` (`timestamp`)")
        // caregiver_links stands alone, with no link to profiles or medications. Both role and
        // driveFileId get non-unique indexes, so duplicate values are accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `caregiver_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `patientName` TEXT NOT NULL, `driveFileId` TEXT NOT NULL, `aesKeyAliasOrEncrypted` TEXT NOT NULL, `role` TEXT NOT NULL, `lastSyncedAt` INTEGER NOT NULL, `alertDelayMinutes` INTEGER NOT NULL, `contactPhone` TEXT NOT NULL, `caregiverEmail` TEXT NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_caregiver_links_role` ON `caregiver_links` (`role`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_caregiver_links_driveFileId` ON `caregiver_links` (`driveFileId`)")
        // room_master_table stores the schema identity string. RoomOpenHelper reads it on later
        // opens and compares it with the hashes passed at the end of the delegate, so this literal
        // and those arguments must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fc4d02994e759ecec46a9c43572525c')")
      }

      // Used when a version change has no migration and destructive recreation is allowed. It
      // removes only the six app tables. room_master_table is left in place for the following
      // createAllTables to overwrite.
      public override fun dropAllTables(db: SqlDb) {
        db.execSQL("DROP TABLE IF EXISTS `profiles`")
        db.execSQL("DROP TABLE IF EXISTS `medications`")
        db.execSQL("DROP TABLE IF EXISTS `dose_schedules`")
        db.execSQL("DROP TABLE IF EXISTS `dose_logs`")
        db.execSQL("DROP TABLE IF EXISTS `medication_events`")
        db.execSQL("DROP TABLE IF EXISTS `caregiver_links`")
        // mCallbacks is null when no callbacks were registered, so it is read once into a local
        // and checked before the loop.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // Each callback is told the tables were dropped
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a fresh file. It only forwards the event to registered
      // callbacks, in registration order.
      public override fun onCreate(db: SqlDb) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set first, so that the callbacks and the tracker see an open database.
      public override fun onOpen(db: SqlDb) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // The tracker is set up before user callbacks run, so changes made from a callback's
        // onOpen can already be observed.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before migrations. It drops FTS sync triggers, which a migration could otherwise fire
      // while changing tables.
      public override fun onPreMigrate(db: SqlDb): Unit {
        dropFtsSyncTriggers(db)
      }

      // Nothing is needed after migration, because the schema check that follows covers the
      // result.
      public override fun onPostMigrate(db: SqlDb) {
      }

      // For each of the six tables in turn, this builds the expected TableInfo, reads the real one
      // from the file with TableInfo.read, and compares the two. The first table that differs
      // stops the check and returns a failed result naming the entity with both descriptions. If
      // all six match, it returns success.
      public override fun onValidateSchema(db: SqlDb): u0_2 {
        // Column arguments are name, SQL type, not-null flag and primary key position, followed by
        // a default value and a source marker. Only id has primary key position 1; every other
        // column uses 0.
        val _columnsProfiles: HashMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(6)
        _columnsProfiles.put("id", ColumnInfo("id", "INTEGER", true, 1, null,
            1))
        _columnsProfiles.put("name", ColumnInfo("name", "TEXT", true, 0, null,
            1))
        _columnsProfiles.put("relation", ColumnInfo("relation", "TEXT", true, 0, null,
            1))
        _columnsProfiles.put("isPrimary", ColumnInfo("isPrimary", "INTEGER", true, 0, null,
            1))
        _columnsProfiles.put("createdAtMillis", ColumnInfo("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsProfiles.put("doctorNotes", ColumnInfo("doctorNotes", "TEXT", true, 0, null,
            1))
        val _foreignKeysProfiles: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesProfiles: HashSet<IndexInfo> = HashSet<IndexInfo>(0)
        val _infoProfiles: TableInfo = TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles,
            _indicesProfiles)
        // The read reflects the live file, so a column added by hand or a missing index makes
        // equals return false here.
        val _existingProfiles: TableInfo = TableInfo.read(db, "profiles")
        if (!_infoProfiles.equals(_existingProfiles)) {
          // The message is two margin-trimmed blocks joined with the expected and found TableInfo
          // text. That shows the whole difference at once instead of naming just one column.
          return u0_2(false, """
              |profiles(com.jalrolio.midosisoffline.data.db.ProfileEntity).
              | Expected:
              |""".trimMargin() + _infoProfiles + """
              |
              | Found:
              |""".trimMargin() + _existingProfiles)
        }
        val _columnsMedications: HashMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(17)
        _columnsMedications.put("id", ColumnInfo("id", "INTEGER", true, 1, null,
            1))
        _columnsMedications.put("profileId", ColumnInfo("profileId", "INTEGER", true, 0, null,
            1))
        _columnsMedications.put("name", ColumnInfo("name", "TEXT", true, 0, null,
            1))
        _columnsMedications.put("nickname", ColumnInfo("nickname", "TEXT", true, 0, null,
            1))
        _columnsMedications.put("strength", ColumnInfo("strength", "TEXT", true, 0, null,
            1))
        // not-null false here must pair with the missing NOT NULL in the CREATE statement above.
        // Changing only one side makes validation fail.
        _columnsMedications.put("photoPath", ColumnInfo("photoPath", "TEXT", false, 0, null,
            1))
        _columnsMedications.put("stockCount", ColumnInfo("stockCount", "INTEGER", false, 0, null,
            1))
        _columnsMedications.put("lowStockThreshold", ColumnInfo("lowStockThreshold", "INTEGER",
            true, 0, null, 1))
        _columnsMedications.put("notes", ColumnInfo("notes", "TEXT", true, 0, null,
            1))
        _columnsMedications.put("active", ColumnInfo("active", "INTEGER", true, 0, null,
            1))
        _columnsMedications.put("createdAtMillis", ColumnInfo("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsMedications.put("activeIngredient", ColumnInfo("activeIngredient", "TEXT", true, 0,
            null, 1))
        _columnsMedications.put("boxCapturedText", ColumnInfo("boxCapturedText", "TEXT", true, 0,
            null, 1))
        _columnsMedications.put("treatmentDurationDays", ColumnInfo("treatmentDurationDays",
            "INTEGER", false, 0, null, 1))
        _columnsMedications.put("treatmentEndEpochMillis", ColumnInfo("treatmentEndEpochMillis",
            "INTEGER", false, 0, null, 1))
        _columnsMedications.put("isCompleted", ColumnInfo("isCompleted", "INTEGER", true, 0, null,
            1))
        _columnsMedications.put("completedAtEpochMillis", ColumnInfo("completedAtEpochMillis",
            "INTEGER", false, 0, null, 1))
        val _foreignKeysMedications: HashSet<ForeignKey> = HashSet<ForeignKey>(1)
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns, the same order used in the CREATE statement's clause.
        _foreignKeysMedications.add(ForeignKey("profiles", "CASCADE", "NO ACTION", listOf("profileId"), listOf("id")))
        val _indicesMedications: HashSet<IndexInfo> = HashSet<IndexInfo>(1)
        // Index arguments are name, unique flag, columns and sort orders. These must match the
        // CREATE INDEX statements in createAllTables, including the index name.
        _indicesMedications.add(IndexInfo("index_medications_profileId", false,
            listOf("profileId"), listOf("ASC")))
        val _infoMedications: TableInfo = TableInfo("medications", _columnsMedications,
            _foreignKeysMedications, _indicesMedications)
        val _existingMedications: TableInfo = TableInfo.read(db, "medications")
        if (!_infoMedications.equals(_existingMedications)) {
          return u0_2(false, """
              |medications(com.jalrolio.midosisoffline.data.db.MedicationEntity).
              | Expected:
              |""".trimMargin() + _infoMedications + """
              |
              | Found:
              |""".trimMargin() + _existingMedications)
        }
        val _columnsDoseSchedules: HashMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(8)
        _columnsDoseSchedules.put("id", ColumnInfo("id", "INTEGER", true, 1, null,
            1))
        _columnsDoseSchedules.put("medicationId", ColumnInfo("medicationId", "INTEGER", true, 0,
            null, 1))
        _columnsDoseSchedules.put("hour", ColumnInfo("hour", "INTEGER", true, 0, null,
            1))
        _columnsDoseSchedules.put("minute", ColumnInfo("minute", "INTEGER", true, 0, null,
            1))
        _columnsDoseSchedules.put("daysMask", ColumnInfo("daysMask", "INTEGER", true, 0, null,
            1))
        _columnsDoseSchedules.put("active", ColumnInfo("active", "INTEGER", true, 0, null,
            1))
        _columnsDoseSchedules.put("intervalHours", ColumnInfo("intervalHours", "INTEGER", true, 0,
            null, 1))
        _columnsDoseSchedules.put("anchorEpochMillis", ColumnInfo("anchorEpochMillis", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysDoseSchedules: HashSet<ForeignKey> = HashSet<ForeignKey>(1)
        _foreignKeysDoseSchedules.add(ForeignKey("medications", "CASCADE", "NO ACTION",
            listOf("medicationId"), listOf("id")))
        val _indicesDoseSchedules: HashSet<IndexInfo> = HashSet<IndexInfo>(1)
        _indicesDoseSchedules.add(IndexInfo("index_dose_schedules_medicationId", false,
            listOf("medicationId"), listOf("ASC")))
        val _infoDoseSchedules: TableInfo = TableInfo("dose_schedules", _columnsDoseSchedules,
            _foreignKeysDoseSchedules, _indicesDoseSchedules)
        val _existingDoseSchedules: TableInfo = TableInfo.read(db, "dose_schedules")
        if (!_infoDoseSchedules.equals(_existingDoseSchedules)) {
          return u0_2(false, """
              |dose_schedules(com.jalrolio.midosisoffline.data.db.DoseScheduleEntity).
              | Expected:
              |""".trimMargin() + _infoDoseSchedules + """
              |
              | Found:
              |""".trimMargin() + _existingDoseSchedules)
        }
        // dose_logs expects exactly one foreign key, to medications, plus the three indexes built
        // next. A foreign key added on scheduleId would have to appear both here and in
        // createAllTables.
        val _columnsDoseLogs: HashMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(6)
        _columnsDoseLogs.put("id", ColumnInfo("id", "INTEGER", true, 1, null, 1))
        _columnsDoseLogs.put("medicationId", ColumnInfo("medicationId", "INTEGER", true, 0, null,
            1))
        _columnsDoseLogs.put("scheduleId", ColumnInfo("scheduleId", "INTEGER", true, 0, null,
            1))
        _columnsDoseLogs.put("scheduledAtMillis", ColumnInfo("scheduledAtMillis", "INTEGER", true,
            0, null, 1))
        _columnsDoseLogs.put("status", ColumnInfo("status", "TEXT", true, 0, null,
            1))
        _columnsDoseLogs.put("actualTimestampMillis", ColumnInfo("actualTimestampMillis", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysDoseLogs: HashSet<ForeignKey> = HashSet<ForeignKey>(1)
        _foreignKeysDoseLogs.add(ForeignKey("medications", "CASCADE", "NO ACTION",
            listOf("medicationId"), listOf("id")))
        // The initial capacity of 3 only sizes the set. Equality depends on the three entries
        // added below.
        val _indicesDoseLogs: HashSet<IndexInfo> = HashSet<IndexInfo>(3)
        _indicesDoseLogs.add(IndexInfo("index_dose_logs_medicationId", false, listOf("medicationId"),
            listOf("ASC")))
        _indicesDoseLogs.add(IndexInfo("index_dose_logs_scheduleId", false, listOf("scheduleId"),
            listOf("ASC")))
        _indicesDoseLogs.add(IndexInfo("index_dose_logs_scheduledAtMillis", false,
            listOf("scheduledAtMillis"), listOf("ASC")))
        val _infoDoseLogs: TableInfo = TableInfo("dose_logs", _columnsDoseLogs,
            _foreignKeysDoseLogs, _indicesDoseLogs)
        val _existingDoseLogs: TableInfo = TableInfo.read(db, "dose_logs")
        if (!_infoDoseLogs.equals(_existingDoseLogs)) {
          return u0_2(false, """
              |dose_logs(com.jalrolio.midosisoffline.data.db.DoseLogEntity).
              | Expected:
              |""".trimMargin() + _infoDoseLogs + """
              |
              | Found:
              |""".trimMargin() + _existingDoseLogs)
        }
        val _columnsMedicationEvents: HashMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(6)
        _columnsMedicationEvents.put("id", ColumnInfo("id", "INTEGER", true, 1, null,
            1))
        _columnsMedicationEvents.put("profileId", ColumnInfo("profileId", "INTEGER", true, 0, null,
            1))
        _columnsMedicationEvents.put("medicationId", ColumnInfo("medicationId", "INTEGER", true, 0,
            null, 1))
        _columnsMedicationEvents.put("eventType", ColumnInfo("eventType", "TEXT", true, 0, null,
            1))
        _columnsMedicationEvents.put("detail", ColumnInfo("detail", "TEXT", true, 0, null,
            1))
        _columnsMedicationEvents.put("timestamp", ColumnInfo("timestamp", "INTEGER", true, 0, null,
            1))
        // An empty set means validation fails if the file ever contains a foreign key on
        // medication_events.
        val _foreignKeysMedicationEvents: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesMedicationEvents: HashSet<IndexInfo> = HashSet<IndexInfo>(3)
        _indicesMedicationEvents.add(IndexInfo("index_medication_events_profileId", false,
            listOf("profileId"), listOf("ASC")))
        _indicesMedicationEvents.add(IndexInfo("index_medication_events_medicationId", false,
            listOf("medicationId"), listOf("ASC")))
        _indicesMedicationEvents.add(IndexInfo("index_medication_events_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoMedicationEvents: TableInfo = TableInfo("medication_events",
            _columnsMedicationEvents, _foreignKeysMedicationEvents, _indicesMedicationEvents)
        val _existingMedicationEvents: TableInfo = TableInfo.read(db,
            "medication_events")
        if (!_infoMedicationEvents.equals(_existingMedicationEvents)) {
          return u0_2(false, """
              |medication_events(com.jalrolio.midosisoffline.data.db.MedicationEventEntity).
              | Expected:
              |""".trimMargin() + _infoMedicationEvents + """
              |
              | Found:
              |""".trimMargin() + _existingMedicationEvents)
        }
        val _columnsCaregiverLinks: HashMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(9)
        _columnsCaregiverLinks.put("id", ColumnInfo("id", "INTEGER", true, 1, null,
            1))
        _columnsCaregiverLinks.put("patientName", ColumnInfo("patientName", "TEXT", true, 0, null,
            1))
        _columnsCaregiverLinks.put("driveFileId", ColumnInfo("driveFileId", "TEXT", true, 0, null,
            1))
        _columnsCaregiverLinks.put("aesKeyAliasOrEncrypted", ColumnInfo("aesKeyAliasOrEncrypted",
            "TEXT", true, 0, null, 1))
        _columnsCaregiverLinks.put("role", ColumnInfo("role", "TEXT", true, 0, null,
            1))
        _columnsCaregiverLinks.put("lastSyncedAt", ColumnInfo("lastSyncedAt", "INTEGER", true, 0,
            null, 1))
        _columnsCaregiverLinks.put("alertDelayMinutes", ColumnInfo("alertDelayMinutes", "INTEGER",
            true, 0, null, 1))
        _columnsCaregiverLinks.put("contactPhone", ColumnInfo("contactPhone", "TEXT", true, 0, null,
            1))
        _columnsCaregiverLinks.put("caregiverEmail", ColumnInfo("caregiverEmail", "TEXT", true, 0,
            null, 1))
        val _foreignKeysCaregiverLinks: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesCaregiverLinks: HashSet<IndexInfo> = HashSet<IndexInfo>(2)
        _indicesCaregiverLinks.add(IndexInfo("index_caregiver_links_role", false, listOf("role"),
            listOf("ASC")))
        _indicesCaregiverLinks.add(IndexInfo("index_caregiver_links_driveFileId", false,
            listOf("driveFileId"), listOf("ASC")))
        val _infoCaregiverLinks: TableInfo = TableInfo("caregiver_links", _columnsCaregiverLinks,
            _foreignKeysCaregiverLinks, _indicesCaregiverLinks)
        val _existingCaregiverLinks: TableInfo = TableInfo.read(db,
            "caregiver_links")
        if (!_infoCaregiverLinks.equals(_existingCaregiverLinks)) {
          return u0_2(false, """
              |caregiver_links(com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity).
              | Expected:
              |""".trimMargin() + _infoCaregiverLinks + """
              |
              | Found:
              |""".trimMargin() + _existingCaregiverLinks)
        }
        // Reached only after all six comparisons pass. The null second argument means there is no
        // failure message.
        return u0_2(true, null)
      }
    }, "8fc4d02994e759ecec46a9c43572525c", "8fc4d02994e759ecec46a9c43572525c")
    // The delegate-backed RoomOpenHelper becomes the open callback in this configuration, so every
    // create, upgrade and open of the file passes through the delegate above.
    val _sqliteConfig = OpenConfig(config.context, config.name, _finalConfig,
        false, false)
    // The factory comes from the DatabaseConfiguration, so whichever SQLite helper implementation
    // was chosen when the database was built gets used.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Both maps are empty because no FTS shadow tables and no views exist. Only the six named tables
   * are watched, and changes to room_master_table trigger no notifications.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles", "medications",
        "dose_schedules", "dose_logs", "medication_events", "caregiver_links")
  }

  /**
   * Must run off the main thread, or assertNotMainThread throws. Every table is emptied inside one
   * transaction, so a failure partway rolls all of them back in endTransaction.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // The deferral postpones foreign key checks until commit, so a parent row can be deleted
      // before its children within this transaction without failing at that statement.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // With foreign keys on, this delete cascades through medications to dose_schedules and
      // dose_logs. The later deletes on those tables then find few or no rows, and
      // medication_events and caregiver_links are still cleared explicitly.
      _db.execSQL("DELETE FROM `profiles`")
      _db.execSQL("DELETE FROM `medications`")
      _db.execSQL("DELETE FROM `dose_schedules`")
      _db.execSQL("DELETE FROM `dose_logs`")
      _db.execSQL("DELETE FROM `medication_events`")
      _db.execSQL("DELETE FROM `caregiver_links`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint query is closed at once because only its effect is needed: it copies
      // write-ahead log pages back into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. When this method was called from within an
      // outer transaction, the compaction is skipped and the rows are still gone.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room compares
   * this with the converters supplied at build time, and each call returns a fresh map.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ProfileDao::class.java, ProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MedicationDao::class.java, MedicationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DoseScheduleDao::class.java,
        DoseScheduleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DoseLogDao::class.java, DoseLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MedicationEventDao::class.java,
        MedicationEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CaregiverLinkDao::class.java,
        CaregiverLinkDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so each call returns a new empty set.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * The returned list is always empty, so any version change has to be handled by migrations
       * supplied when the database is built, or by destructive recreation through dropAllTables.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<AutoMigration> {
    val _autoMigrations = ArrayList<AutoMigration>()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field, so the first call builds the DAO and every later call
   * returns that same object.
   */
  public override fun profileDao(): ProfileDao = _profileDao.value

  public override fun medicationDao(): MedicationDao = _medicationDao.value

  public override fun doseScheduleDao(): DoseScheduleDao = _doseScheduleDao.value

  public override fun doseLogDao(): DoseLogDao = _doseLogDao.value

  public override fun medicationEventDao(): MedicationEventDao = _medicationEventDao.value

  public override fun caregiverLinkDao(): CaregiverLinkDao = _caregiverLinkDao.value
}
