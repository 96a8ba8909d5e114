/*
 * Turns the whole Room database into one JSON document and back. Export reads each DAO's getAll
 * and writes every row as an object whose keys mirror the entity's fields, with nulls stored as
 * JSONObject.NULL. Restore checks the schema version, then clears and reinserts inside a single
 * transaction, reading nullable fields back through the null-aware helpers. The export and restore
 * field lists must stay in step: a key only exported is ignored on restore, and a key read with a
 * getX call but absent from the file makes restore throw.
 */
package app.dose.model

import android.content.Context
import androidx.room.withTransaction
import com.jalrolio.midosisoffline.data.db.DoseLogEntity
import com.jalrolio.midosisoffline.data.db.DoseScheduleEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backup's JSON form: every profile with its medications, schedules, dose log and events, ids
 * kept, so that a restore gives back the same rows.
 */
class BackupManager(private val context: Context, private val database: MiDosisDatabase) {

    /**
     * No profile is passed, so activeProfileId is written as JSON null.
     */
    suspend fun buildExportJson(): String = buildBackupJson(context, null, database)

    /** Replaces every profile's data with the backup's, in one transaction. */
    suspend fun restoreFromJson(json: JSONObject) {
        // optInt gives 0 for a missing key, so a file without schemaVersion fails here with
        // IllegalArgumentException before anything is deleted.
        require(json.optInt("schemaVersion") == SCHEMA_VERSION) { "Unknown backup version" }
        // A JSONException from any malformed row aborts the transaction, rolling back the deletes
        // as well and leaving the previous data.
        database.withTransaction {
            database.profileDao().deleteAll()
            database.medicationEventDao().deleteAll()
            // A missing array yields no rows, so that table is still cleared but nothing is
            // restored into it.
            json.rows("profiles").forEach {
                database.profileDao().insert(
                    ProfileEntity(it.getLong("id"), it.getString("name"), it.getString("relation"), it.getBoolean("isPrimary"), it.getLong("createdAtMillis"), it.getString("doctorNotes")),
                )
            }
            json.rows("medications").forEach {
                // Nullable Int fields travel through optLongOrNull and toInt, as the helpers only
                // read longs.
                database.medicationDao().insert(
                    MedicationEntity(
                        it.getLong("id"), it.getLong("profileId"), it.getString("name"), it.getString("nickname"), it.getString("strength"),
                        it.optStringOrNull("photoPath"), it.optLongOrNull("stockCount")?.toInt(), it.getInt("lowStockThreshold"), it.getString("notes"),
                        it.getBoolean("active"), it.getLong("createdAtMillis"), it.getString("activeIngredient"), it.getString("boxCapturedText"),
                        it.optLongOrNull("treatmentDurationDays")?.toInt(), it.optLongOrNull("treatmentEndEpochMillis"), it.getBoolean("isCompleted"),
                        it.optLongOrNull("completedAtEpochMillis"),
                    ),
                )
            }
            // Schedules and logs go in after the medications they reference, in bulk through
            // insertAll.
            database.doseScheduleDao().insertAll(json.rows("schedules").map {
                DoseScheduleEntity(it.getLong("id"), it.getLong("medicationId"), it.getInt("hour"), it.getInt("minute"), it.getInt("daysMask"), it.getBoolean("active"), it.getInt("intervalHours"), it.getLong("anchorEpochMillis"))
            })
            database.doseLogDao().insertAll(json.rows("logs").map {
                DoseLogEntity(it.getLong("id"), it.getLong("medicationId"), it.getLong("scheduleId"), it.getLong("scheduledAtMillis"), it.getString("status"), it.getLong("actualTimestampMillis"))
            })
            json.rows("events").forEach {
                database.medicationEventDao().insert(
                    MedicationEventEntity(it.getLong("id"), it.getLong("profileId"), it.getLong("medicationId"), it.getString("eventType"), it.getString("detail"), it.getLong("timestamp")),
                )
            }
        }
    }

    companion object {
        /**
         * Restore accepts only a file whose schemaVersion equals exactly this value.
         */
        const val SCHEMA_VERSION = 1

        /** The whole database as backup JSON; [profile], when given, is recorded as the active one. */
        suspend fun buildBackupJson(context: Context, profile: ProfileEntity?, database: MiDosisDatabase): String =
            JSONObject()
                .put("schemaVersion", SCHEMA_VERSION)
                .put("app", context.packageName)
                .put("exportedAtMillis", System.currentTimeMillis())
                .put("activeProfileId", profile?.id ?: JSONObject.NULL)
                .put("profiles", database.profileDao().getAll().toJson { p -> listOf("id" to p.id, "name" to p.name, "relation" to p.relation, "isPrimary" to p.isPrimary, "createdAtMillis" to p.createdAtMillis, "doctorNotes" to p.doctorNotes) })
                .put("medications", database.medicationDao().getAll().toJson { m ->
                    listOf(
                        "id" to m.id, "profileId" to m.profileId, "name" to m.name, "nickname" to m.nickname, "strength" to m.strength,
                        "photoPath" to m.photoPath, "stockCount" to m.stockCount, "lowStockThreshold" to m.lowStockThreshold, "notes" to m.notes,
                        "active" to m.active, "createdAtMillis" to m.createdAtMillis, "activeIngredient" to m.activeIngredient,
                        "boxCapturedText" to m.boxCapturedText, "treatmentDurationDays" to m.treatmentDurationDays,
                        "treatmentEndEpochMillis" to m.treatmentEndEpochMillis, "isCompleted" to m.isCompleted, "completedAtEpochMillis" to m.completedAtEpochMillis,
                    )
                })
                .put("schedules", database.doseScheduleDao().getAll().toJson { s -> listOf("id" to s.id, "medicationId" to s.medicationId, "hour" to s.hour, "minute" to s.minute, "daysMask" to s.daysMask, "active" to s.active, "intervalHours" to s.intervalHours, "anchorEpochMillis" to s.anchorEpochMillis) })
                .put("logs", database.doseLogDao().getAll().toJson { l -> listOf("id" to l.id, "medicationId" to l.medicationId, "scheduleId" to l.scheduleId, "scheduledAtMillis" to l.scheduledAtMillis, "status" to l.status, "actualTimestampMillis" to l.actualTimestampMillis) })
                .put("events", database.medicationEventDao().getAll().toJson { e -> listOf("id" to e.id, "profileId" to e.profileId, "medicationId" to e.medicationId, "eventType" to e.eventType, "detail" to e.detail, "timestamp" to e.timestamp) })
                .toString()

        /**
         * Nulls become JSONObject.NULL because org.json's put with a null value removes the key,
         * and the field would then be missing from the file.
         */
        private fun <T> List<T>.toJson(fields: (T) -> List<Pair<String, Any?>>): JSONArray =
            JSONArray(map { row -> JSONObject().apply { fields(row).forEach { (name, value) -> put(name, value ?: JSONObject.NULL) } } })

        /**
         * A missing key or a non-array value gives an empty list; a non-object element makes
         * getJSONObject throw.
         */
        private fun JSONObject.rows(name: String): List<JSONObject> =
            optJSONArray(name)?.let { array -> List(array.length()) { array.getJSONObject(it) } }.orEmpty()

        /**
         * isNull is true for a missing key as well as an explicit null, so a file lacking the
         * field restores it as null.
         */
        private fun JSONObject.optLongOrNull(name: String): Long? = if (isNull(name)) null else getLong(name)

        private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)
    }
}
