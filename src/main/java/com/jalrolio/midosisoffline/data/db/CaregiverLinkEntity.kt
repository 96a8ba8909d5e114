/*
 * Immutable record linking a patient name to a file id, key field and role, with sync time, alert
 * delay and contact defaults.
 */
package com.jalrolio.midosisoffline.data.db

import androidx.annotation.Keep

@Keep
data class CaregiverLinkEntity(
    val id: Long = 0,
    val patientName: String,
    val driveFileId: String,
    val aesKeyAliasOrEncrypted: String,
    val role: String,
    val lastSyncedAt: Long = 0L,
    val alertDelayMinutes: Int = 30,
    val contactPhone: String = "",
    val caregiverEmail: String = ""
)
