/*
 * Immutable record of one dose outcome for a medication and schedule; actual time defaults to the
 * moment of construction.
 */
package com.jalrolio.midosisoffline.data.db

import androidx.annotation.Keep

@Keep
data class DoseLogEntity(
    val id: Long = 0,
    val medicationId: Long,
    val scheduleId: Long,
    val scheduledAtMillis: Long,
    val status: String,
    val actualTimestampMillis: Long = System.currentTimeMillis()
)
