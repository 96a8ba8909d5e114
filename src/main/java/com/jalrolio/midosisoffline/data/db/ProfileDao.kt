/*
 * Declares profile storage: one-shot reads and writes are suspend functions, while observeAll is
 * not and returns a Flow of the profile list instead.
 */
package com.jalrolio.midosisoffline.data.db

import kotlinx.coroutines.flow.Flow

interface ProfileDao {
    suspend fun insert(profile: ProfileEntity): Long

    suspend fun update(profile: ProfileEntity)

    suspend fun delete(profile: ProfileEntity)

    suspend fun getById(id: Long): ProfileEntity?

    suspend fun getAll(): List<ProfileEntity>

    fun observeAll(): Flow<List<ProfileEntity>>

    suspend fun deleteAll()

    suspend fun updateDoctorNotes(profileId: Long, notes: String)
}
