/*
 * Holds one scheduled dose as sent to a caregiver, with takenAtMillis null when no time is
 * recorded.
 */
package com.jalrolio.midosisoffline.drive

data class CaregiverDoseSnapshot(
    val scheduleId: Long,
    val medicationTitle: String,
    val medicationSubtitle: String,
    val scheduledTime: String,
    val scheduledAtMillis: Long,
    val status: String,
    val takenAtMillis: Long? = null,
)
