/*
 * Converts a patient's dose snapshots for one dayKey to JSON and back. toJsonString writes every
 * field plus schemaVersion 1. parse fills missing keys with defaults and returns null instead of
 * throwing.
 */
package com.jalrolio.midosisoffline.drive

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class CaregiverLivePayload(
    val patientName: String,
    val updatedAtMillis: Long,
    val dayKey: String,
    val doses: List<CaregiverDoseSnapshot>,
) {
    @Throws(JSONException::class)
    fun toJsonString(): String {
        val root = JSONObject().apply {
            put("schemaVersion", 1)
            put("patientName", patientName)
            put("updatedAtMillis", updatedAtMillis)
            put("dayKey", dayKey)
            val arr = JSONArray()
            doses.forEach { dose ->
                val obj = JSONObject()
                obj.put("scheduleId", dose.scheduleId)
                obj.put("medicationTitle", dose.medicationTitle)
                obj.put("medicationSubtitle", dose.medicationSubtitle)
                obj.put("scheduledTime", dose.scheduledTime)
                obj.put("scheduledAtMillis", dose.scheduledAtMillis)
                obj.put("status", dose.status)
                // A null time is written as JSON null, so the key is always present.
                obj.put("takenAtMillis", dose.takenAtMillis ?: JSONObject.NULL)
                arr.put(obj)
            }
            put("doses", arr)
        }
        return root.toString()
    }

    companion object {
        /**
         * Any exception, such as non-JSON text or a dose entry that is not an object, makes the
         * whole result null.
         */
        fun parse(raw: String): CaregiverLivePayload? = runCatching {
            val root = JSONObject(raw)
            // A missing or non-array doses value gives an empty list.
            val arr = root.optJSONArray("doses") ?: JSONArray()
            val doses = buildList {
                for (i in 0 until arr.length()) {
                    val obj = arr.getJSONObject(i)
                    // A dose without scheduleId takes its array index, so the third entry becomes
                    // 2. isNull is true for both a missing key and JSON null, so either one yields
                    // a null takenAtMillis.
                    add(
                        CaregiverDoseSnapshot(
                            scheduleId = obj.optLong("scheduleId", i.toLong()),
                            medicationTitle = obj.optString("medicationTitle", ""),
                            medicationSubtitle = obj.optString("medicationSubtitle", ""),
                            scheduledTime = obj.optString("scheduledTime", ""),
                            scheduledAtMillis = obj.optLong("scheduledAtMillis", 0L),
                            status = obj.optString("status", "PENDING"),
                            takenAtMillis = if (obj.isNull("takenAtMillis")) null else obj.optLong("takenAtMillis"),
                        ),
                    )
                }
            }
            CaregiverLivePayload(
                patientName = root.optString("patientName", ""),
                updatedAtMillis = root.optLong("updatedAtMillis", 0L),
                dayKey = root.optString("dayKey", ""),
                doses = doses,
            )
        }.getOrNull()
    }
}
