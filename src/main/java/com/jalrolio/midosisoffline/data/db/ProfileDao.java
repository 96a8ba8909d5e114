package com.jalrolio.midosisoffline.data.db;

import flow.Flow;

import coroutines.Continuation;

/**
 * updateDoctorNotes changes only the notes column, while update rewrites every column from the
 * passed entity.
 */
public interface ProfileDao {
   Object insert(ProfileEntity profile, Continuation continuation);

   Object update(ProfileEntity profile, Continuation continuation);

   Object delete(ProfileEntity profile, Continuation continuation);

   Object getById(long id, Continuation continuation);

   Object getAll(Continuation continuation);

   Flow observeAll();

   Object deleteAll(Continuation continuation);

   Object updateDoctorNotes(long profileId, String notes, Continuation continuation);
}
