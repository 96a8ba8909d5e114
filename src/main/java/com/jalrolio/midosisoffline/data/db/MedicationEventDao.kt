/*
 * Declares storage for medication events: an insert that returns the id, deletes, a full read, a
 * profile's events between two timestamps, and a flow of one profile's events.
 */
package com.jalrolio.midosisoffline.data.db

import kotlinx.coroutines.flow.Flow

interface MedicationEventDao {
    suspend fun insert(event: MedicationEventEntity): Long

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()

    suspend fun getAll(): List<MedicationEventEntity>

    suspend fun getByProfileBetween(profileId: Long, fromTimestamp: Long, toTimestamp: Long): List<MedicationEventEntity>

    fun observeByProfile(profileId: Long): Flow<List<MedicationEventEntity>>
}
