/*
 * Declares reads and writes of dose log entries: a time window as a one-shot list or a flow,
 * lookups by medication or by one scheduled occurrence, single and bulk inserts, deletes, and a
 * count of entries before a time together with the oldest scheduled timestamp.
 */
package com.jalrolio.midosisoffline.data.db

import kotlinx.coroutines.flow.Flow

interface DoseLogDao {

    fun observeBetween(start: Long, end: Long): Flow<List<DoseLogEntity>>

    suspend fun getBetween(start: Long, end: Long): List<DoseLogEntity>

    suspend fun deleteAll()

    suspend fun getAll(): List<DoseLogEntity>

    suspend fun getByMedication(medicationId: Long): List<DoseLogEntity>

    suspend fun getLatestForOccurrence(scheduleId: Long, scheduledTime: Long): DoseLogEntity?

    suspend fun deleteById(id: Long)

    /**
     * An occurrence is identified by the pair of scheduleId and scheduledTime, and
     * getLatestForOccurrence takes the same pair.
     */
    suspend fun deleteForOccurrence(scheduleId: Long, scheduledTime: Long)

    suspend fun insert(doseLog: DoseLogEntity): Long

    suspend fun insertAll(doseLogs: List<DoseLogEntity>)

    suspend fun countBefore(before: Long): Int

    suspend fun getOldestScheduledTimestamp(): Long?
}
