package com.jalrolio.midosisoffline.data.db;

import app.camera.core.h_2;

import ca.c_2;

import java.util.List;

public interface DoseLogDao {

    h_2 observeBetween(long start, long end);

    Object getBetween(long start, long end, c_2 $completion);

    Object deleteAll(c_2 $completion);

    Object getAll(c_2 $completion);

    Object getByMedication(long medicationId, c_2 $completion);

    Object getLatestForOccurrence(long scheduleId, long scheduledTime, c_2 $completion);

    Object deleteById(long id, c_2 $completion);

    /**
     * An occurrence is identified by the pair of scheduleId and scheduledTime, and
     * getLatestForOccurrence takes the same pair.
     */
    Object deleteForOccurrence(long scheduleId, long scheduledTime, c_2 $completion);

    Object insert(DoseLogEntity doseLog, c_2 $completion);

    Object insertAll(List<DoseLogEntity> doseLogs, c_2 $completion);

    Object countBefore(long before, c_2 $completion);

    Object getOldestScheduledTimestamp(c_2 $completion);
}
