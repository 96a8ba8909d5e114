/*
 * Declares the storage calls for caregiver links: reads by id, by role or by the pair of Drive
 * file id and role, inserts that return the new row id, updates, deletes, a last-synced stamp for
 * one link, and flows that follow all links or one role.
 */
package com.jalrolio.midosisoffline.data.db

import kotlinx.coroutines.flow.Flow

/**
 * The one-shot calls are suspend functions.
 */
interface CaregiverLinkDao {
    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun getAll(): List<CaregiverLinkEntity>

    suspend fun getByDriveFileAndRole(driveFileId: String, role: String): CaregiverLinkEntity?

    suspend fun getById(id: Long): CaregiverLinkEntity?

    suspend fun getByRole(role: String): List<CaregiverLinkEntity>

    suspend fun insert(caregiverLinkEntity: CaregiverLinkEntity): Long

    /**
     * The observe methods return a Flow instead of suspending.
     */
    fun observeAll(): Flow<List<CaregiverLinkEntity>>

    fun observeByRole(role: String): Flow<List<CaregiverLinkEntity>>

    suspend fun update(caregiverLinkEntity: CaregiverLinkEntity)

    suspend fun updateLastSynced(id: Long, lastSynced: Long)
}
