package com.jalrolio.midosisoffline.data.db;

import flow.Flow;

import coroutines.Continuation;

/**
 * The one-shot calls take a Continuation and return their result as Object.
 */
public interface CaregiverLinkDao {
    Object deleteAll(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object getAll(Continuation continuation);

    Object getByDriveFileAndRole(String driveFileId, String role, Continuation continuation);

    Object getById(long id, Continuation continuation);

    Object getByRole(String role, Continuation continuation);

    Object insert(CaregiverLinkEntity caregiverLinkEntity, Continuation continuation);

    /**
     * The observe methods return a Flow instead of taking a Continuation.
     */
    Flow observeAll();

    Flow observeByRole(String role);

    Object update(CaregiverLinkEntity caregiverLinkEntity, Continuation continuation);

    Object updateLastSynced(long id, long lastSynced, Continuation continuation);
}
