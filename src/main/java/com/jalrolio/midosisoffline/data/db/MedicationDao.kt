/*
 * Declares storage for medications: an insert that returns the id, updates and deletes, reads by
 * id, by profile or of all, and flows of one medication (null while absent) or of a profile's
 * list.
 */
package com.jalrolio.midosisoffline.data.db

import kotlinx.coroutines.flow.Flow

interface MedicationDao {
    suspend fun insert(medication: MedicationEntity): Long

    suspend fun update(medication: MedicationEntity)

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()

    suspend fun getById(id: Long): MedicationEntity?

    suspend fun getAll(): List<MedicationEntity>

    suspend fun getByProfile(profileId: Long): List<MedicationEntity>

    fun observeById(id: Long): Flow<MedicationEntity?>

    fun observeByProfile(profileId: Long): Flow<List<MedicationEntity>>
}
