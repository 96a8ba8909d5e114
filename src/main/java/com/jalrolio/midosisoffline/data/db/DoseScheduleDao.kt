package com.jalrolio.midosisoffline.data.db

import kotlinx.coroutines.flow.Flow

/**
 * Each one-shot call is a suspend function. The two observe methods are not and return a Flow
 * instead.
 */
interface DoseScheduleDao {
    suspend fun getByMedication(medicationId: Long): List<DoseScheduleEntity>

    fun observeByMedication(medicationId: Long): Flow<List<DoseScheduleEntity>>

    suspend fun getAll(): List<DoseScheduleEntity>

    fun observeAll(): Flow<List<DoseScheduleEntity>>

    suspend fun getAllActive(): List<DoseScheduleEntity>

    suspend fun getById(id: Long): DoseScheduleEntity?

    suspend fun insert(schedule: DoseScheduleEntity): Long

    suspend fun insertAll(schedules: List<DoseScheduleEntity>)

    suspend fun deleteByMedication(medicationId: Long)

    suspend fun deleteAll()
}
