/*
 * Turns a caregiver's file id, key and patient details into versioned JSON for a QR code, and
 * parses such text back into the same fields.
 */
package com.jalrolio.midosisoffline.drive

import org.json.JSONObject

data class CaregiverQrPayload(
    val fileId: String,
    val aesKeyBase64Url: String,
    val patientName: String,
    val patientPhone: String = "",
) {
    fun toJsonString(): String {
        val json = JSONObject()
        json.put("v", 1)
        json.put("fileId", fileId)
        json.put("aesKeyBase64Url", aesKeyBase64Url)
        json.put("patientName", patientName)
        // Blank phones are left out, and parse then reads the missing field as an empty string.
        if (!patientPhone.isBlank()) json.put("patientPhone", patientPhone)
        return json.toString()
    }

    companion object {
        /**
         * Malformed JSON, or a missing fileId or aesKeyBase64Url, throws inside runCatching and
         * ends as null.
         */
        fun parse(raw: String): CaregiverQrPayload? = runCatching {
            val obj = JSONObject(raw.trim())
            val fileId = obj.getString("fileId").trim()
            val aesKey = obj.getString("aesKeyBase64Url").trim()
            val patientName = obj.optString("patientName", "").trim()
            val patientPhone = obj.optString("patientPhone", "").trim()
            // A key that DriveVaultCrypto.parseRecoveryCode rejects also yields null.
            if (fileId.isBlank() || DriveVaultCrypto.parseRecoveryCode(aesKey) == null) {
                return null
            }
            CaregiverQrPayload(
                fileId = fileId,
                aesKeyBase64Url = aesKey,
                patientName = patientName.ifBlank { "Familiar" },
                patientPhone = patientPhone,
            )
        }.getOrNull()
    }
}
