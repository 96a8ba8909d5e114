/*
 * Room row in the medication_events table recording one typed event for a medication within a
 * profile, timestamped at creation by default.
 */
package com.jalrolio.midosisoffline.data.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "medication_events")
data class MedicationEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val medicationId: Long,
    val eventType: String,
    val detail: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
