/*
 * Reads and writes profile rows in the profiles table through a RoomDatabase. Each method that
 * takes a Continuation is run by CoroutinesRoom.execute, while observeAll returns a Flow instead.
 * Whole entities pass through three adapters built once in the constructor: insert-or-replace,
 * delete by id, and full update by id. Two shared statements handle the notes-only update and
 * clearing the table. Writes use begin, mark-successful, end, so an exception rolls them back.
 * isPrimary is stored as 1 or 0, and both list queries put primary profiles first.
 */
package com.jalrolio.midosisoffline.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import dbutil.CursorColumns;
import dbutil.DbCursors;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ProfileDao_Impl implements ProfileDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;
   /**
    * Both adapters take a whole ProfileEntity but read only what their bind methods use: delete
    * uses the id, and update uses every column plus the id a second time.
    */
   private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;
   private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;
   /**
    * Shared statements are borrowed with acquire and must be handed back with release after each
    * call, even on failure.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateDoctorNotes;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public ProfileDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(database) {
         @Override
         public String createQuery() {
            // nullif(?, 0) writes NULL in place of an id of 0 and keeps any other id. With OR
            // REPLACE, an existing id overwrites that row instead of failing.
            return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`relation`,`isPrimary`,`createdAtMillis`,`doctorNotes`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ProfileEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getName());
            statement.bindString(3, entity.getRelation());
            // true is written as 1 and false as 0. The readers below treat any nonzero value as
            // true, so both values read back as written.
            byte primaryFlag;
            if (entity.isPrimary()) {
               primaryFlag = 1;
            } else {
               primaryFlag = 0;
            }

            statement.bindLong(4, (long)primaryFlag);
            statement.bindLong(5, entity.getCreatedAtMillis());
            statement.bindString(6, entity.getDoctorNotes());
         }
      };
      this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(database) {
         @Override
         public String createQuery() {
            // Only the id is used, so the other fields of the passed profile are ignored. An id
            // with no row deletes nothing.
            return "DELETE FROM `profiles` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ProfileEntity entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(database) {
         @Override
         public String createQuery() {
            // id is both set (placeholder 1) and matched (placeholder 7) from the same getter, so
            // the key stays unchanged. OR ABORT makes a constraint violation throw, after which
            // the enclosing transaction rolls back.
            return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`relation` = ?,`isPrimary` = ?,`createdAtMillis` = ?,`doctorNotes` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ProfileEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getName());
            statement.bindString(3, entity.getRelation());
            byte primaryFlag;
            if (entity.isPrimary()) {
               primaryFlag = 1;
            } else {
               primaryFlag = 0;
            }

            statement.bindLong(4, (long)primaryFlag);
            statement.bindLong(5, entity.getCreatedAtMillis());
            statement.bindString(6, entity.getDoctorNotes());
            // The seventh binding feeds the WHERE clause and must come last to match the query.
            statement.bindLong(7, entity.getId());
         }
      };
      this.__preparedStmtOfUpdateDoctorNotes = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Changes only doctorNotes; name, relation, isPrimary and createdAtMillis stay as
            // stored.
            return "UPDATE profiles SET doctorNotes = ? WHERE id = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM profiles";
         }
      };
   }

   @Override
   public Object delete(final ProfileEntity profile, Continuation continuation) {
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // setTransactionSuccessful is reached only if handle returns normally, so
            // endTransaction in the finally commits the delete or rolls it back.
            ProfileDao_Impl.this.__db.beginTransaction();

            try {
               ProfileDao_Impl.this.__deletionAdapterOfProfileEntity.handle(profile);
               ProfileDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProfileDao_Impl.this.__db.endTransaction();
            }
         }
      }), continuation);
   }

   @Override
   public Object deleteAll(Continuation continuation) {
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Acquired outside the transaction and released in the outer finally, so the shared
            // statement is freed even if beginTransaction or the delete throws.
            SupportSQLiteStatement statement = ProfileDao_Impl.this.__preparedStmtOfDeleteAll.acquire();

            Unit result;
            try {
               ProfileDao_Impl.this.__db.beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  ProfileDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  ProfileDao_Impl.this.__db.endTransaction();
               }
            } finally {
               ProfileDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
            }

            return result;
         }
      }), continuation);
   }

   @Override
   public Object getAll(Continuation continuation) {
      // isPrimary 1 sorts before 0, then oldest comes first. With A (primary, created 300), B
      // (created 100) and C (created 200), the list is A, B, C.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles ORDER BY isPrimary DESC, createdAtMillis ASC", 0);
      return CoroutinesRoom.Companion.execute( this.__db, false, new CancellationSignal(), (Callable) (new Callable<List<ProfileEntity>>() {
         @Override
         public List<ProfileEntity> call() throws Exception {
            Cursor cursor = DbCursors.query(ProfileDao_Impl.this.__db, _statement);

            ArrayList<ProfileEntity> profiles;
            try {
               int idIndex = CursorColumns.indexOf(cursor, "id");
               int nameIndex = CursorColumns.indexOf(cursor, "name");
               int relationIndex = CursorColumns.indexOf(cursor, "relation");
               int isPrimaryIndex = CursorColumns.indexOf(cursor, "isPrimary");
               int createdAtMillisIndex = CursorColumns.indexOf(cursor, "createdAtMillis");
               int doctorNotesIndex = CursorColumns.indexOf(cursor, "doctorNotes");
               // The row count only presizes the list; an empty table gives an empty list.
               profiles = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  String name = cursor.getString(nameIndex);
                  String relation = cursor.getString(relationIndex);
                  // Only 0 maps to false, so any other stored value reads as primary.
                  boolean isPrimary = cursor.getInt(isPrimaryIndex) != 0;
                  long createdAtMillis = cursor.getLong(createdAtMillisIndex);
                  String doctorNotes = cursor.getString(doctorNotesIndex);
                  profiles.add(new ProfileEntity(id, name, relation, isPrimary, createdAtMillis, doctorNotes));
               }
            } finally {
               cursor.close();
               _statement.release();
            }

            return profiles;
         }
      }), continuation);
   }

   @Override
   public Object getById(long id, Continuation continuation) {
      // LIMIT 1 and moveToFirst mean at most one row is mapped. When no profile has this id, the
      // method resumes with null rather than throwing.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ? LIMIT 1", 1);
      _statement.bindLong(1, id);
      return CoroutinesRoom.Companion.execute( this.__db, false, new CancellationSignal(), (Callable) (new Callable<ProfileEntity>() {
         @Override
         public ProfileEntity call() throws Exception {
            Cursor cursor = DbCursors.query(ProfileDao_Impl.this.__db, _statement);

            ProfileEntity profile;
            try {
               int idIndex = CursorColumns.indexOf(cursor, "id");
               int nameIndex = CursorColumns.indexOf(cursor, "name");
               int relationIndex = CursorColumns.indexOf(cursor, "relation");
               int isPrimaryIndex = CursorColumns.indexOf(cursor, "isPrimary");
               int createdAtMillisIndex = CursorColumns.indexOf(cursor, "createdAtMillis");
               int doctorNotesIndex = CursorColumns.indexOf(cursor, "doctorNotes");
               if (cursor.moveToFirst()) {
                  long profileId = cursor.getLong(idIndex);
                  String name = cursor.getString(nameIndex);
                  String relation = cursor.getString(relationIndex);
                  boolean isPrimary = cursor.getInt(isPrimaryIndex) != 0;
                  long createdAtMillis = cursor.getLong(createdAtMillisIndex);
                  String doctorNotes = cursor.getString(doctorNotesIndex);
                  profile = new ProfileEntity(profileId, name, relation, isPrimary, createdAtMillis, doctorNotes);
               } else {
                  profile = null;
               }
            } finally {
               // Runs even when mapping throws, so the cursor is closed and the pooled query is
               // returned on every path.
               cursor.close();
               _statement.release();
            }

            return profile;
         }
      }), continuation);
   }

   @Override
   public Object insert(final ProfileEntity profile, Continuation continuation) {
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Long rowId;
            // The transaction begins before insertAndReturnId and ends in the finally. rowId is
            // the row id SQLite reports for the written row, and under OR REPLACE that includes a
            // row that replaced an older one.
            ProfileDao_Impl.this.__db.beginTransaction();

            try {
               rowId = ProfileDao_Impl.this.__insertionAdapterOfProfileEntity.insertAndReturnId(profile);
               ProfileDao_Impl.this.__db.setTransactionSuccessful();
            } finally {
               ProfileDao_Impl.this.__db.endTransaction();
            }

            return rowId;
         }
      }), continuation);
   }

   @Override
   public Flow observeAll() {
      // Uses the same ordering as getAll. This query stays with the Flow for its whole life and
      // runs again on each change to the profiles table.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles ORDER BY isPrimary DESC, createdAtMillis ASC", 0);
      return CoroutinesRoom.createFlow( this.__db, false, new String[]{"profiles"}, new Callable<List<ProfileEntity>>() {
         // The query is re-run on every table change, so it is only released once the callable goes away.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<ProfileEntity> call() throws Exception {
            Cursor cursor = DbCursors.query(ProfileDao_Impl.this.__db, _statement);

            ArrayList<ProfileEntity> profiles;
            try {
               int idIndex = CursorColumns.indexOf(cursor, "id");
               int nameIndex = CursorColumns.indexOf(cursor, "name");
               int relationIndex = CursorColumns.indexOf(cursor, "relation");
               int isPrimaryIndex = CursorColumns.indexOf(cursor, "isPrimary");
               int createdAtMillisIndex = CursorColumns.indexOf(cursor, "createdAtMillis");
               int doctorNotesIndex = CursorColumns.indexOf(cursor, "doctorNotes");
               profiles = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  String name = cursor.getString(nameIndex);
                  String relation = cursor.getString(relationIndex);
                  boolean isPrimary = cursor.getInt(isPrimaryIndex) != 0;
                  long createdAtMillis = cursor.getLong(createdAtMillisIndex);
                  String doctorNotes = cursor.getString(doctorNotesIndex);
                  profiles.add(new ProfileEntity(id, name, relation, isPrimary, createdAtMillis, doctorNotes));
               }
            } finally {
               // Only the cursor is closed; the query must stay usable for the Flow's next run.
               cursor.close();
            }

            return profiles;
         }
      });
   }

   @Override
   public Object update(final ProfileEntity profile, Continuation continuation) {
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ProfileDao_Impl.this.__db.beginTransaction();

            try {
               // handle matches rows by id. If no row has that id, nothing changes, and Unit is
               // still returned.
               ProfileDao_Impl.this.__updateAdapterOfProfileEntity.handle(profile);
               ProfileDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProfileDao_Impl.this.__db.endTransaction();
            }
         }
      }), continuation);
   }

   @Override
   public Object updateDoctorNotes(final long profileId, final String notes, Continuation continuation) {
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // notes go to placeholder 1 and profileId to 2, matching SET doctorNotes = ? WHERE id
            // = ?. Swapping them would write the id into the notes column and match on the notes.
            SupportSQLiteStatement statement = ProfileDao_Impl.this.__preparedStmtOfUpdateDoctorNotes.acquire();
            statement.bindString(1, notes);
            statement.bindLong(2, profileId);

            Unit result;
            try {
               ProfileDao_Impl.this.__db.beginTransaction();

               try {
                  // An id with no row updates nothing; the transaction still commits and Unit is
                  // returned.
                  statement.executeUpdateDelete();
                  ProfileDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  ProfileDao_Impl.this.__db.endTransaction();
               }
            } finally {
               ProfileDao_Impl.this.__preparedStmtOfUpdateDoctorNotes.release(statement);
            }

            return result;
         }
      }), continuation);
   }

   /**
    * Empty because isPrimary is converted inline to and from 1 or 0, and every other field is a
    * plain long or string.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
