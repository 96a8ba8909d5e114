package com.jalrolio.midosisoffline.data.db;

import app.camera.core.SuspendTask;

import coroutines.Continuation;

import java.util.List;

/**
 * Each one-shot call takes a Continuation as its last parameter. The two observe methods take none
 * and return a SuspendTask instead.
 */
public interface DoseScheduleDao {
    Object getByMedication(long medicationId, Continuation $completion);

    SuspendTask observeByMedication(long medicationId);

    Object getAll(Continuation $completion);

    SuspendTask observeAll();

    Object getAllActive(Continuation $completion);

    Object getById(long id, Continuation $completion);

    Object insert(DoseScheduleEntity schedule, Continuation $completion);

    Object insertAll(List<DoseScheduleEntity> schedules, Continuation $completion);

    Object deleteByMedication(long medicationId, Continuation $completion);

    Object deleteAll(Continuation $completion);
}
