/*
 * Stores, deletes and reads medication event rows in the medication_events table through a
 * RoomDatabase. Each method that takes a Continuation hands a Callable to CoroutinesRoom.execute,
 * while observeByProfile returns a Flow instead. The constructor builds one insert adapter and two
 * shared delete statements, which later calls borrow and hand back. Writes run inside a begin,
 * mark-successful, end transaction, so an exception leaves the table unchanged. Reads map each
 * cursor row to a MedicationEventEntity column by column, and observeByProfile runs the same
 * mapping again whenever the table changes.
 */
package com.jalrolio.midosisoffline.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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

public final class MedicationEventDao_Impl implements MedicationEventDao {
   /**
    * Database used by every query and transaction here; the adapter and statements built below are
    * bound to it as well.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<MedicationEventEntity> __insertionAdapterOfMedicationEventEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteById;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public MedicationEventDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfMedicationEventEntity = new EntityInsertionAdapter<MedicationEventEntity>(database) {
         @Override
         public String createQuery() {
            // Column order here fixes the bind indexes below: 1 id, 2 profileId, 3 medicationId, 4
            // eventType, 5 detail, 6 timestamp. nullif(?, 0) writes NULL in place of an id of 0
            // and keeps any other id. With OR REPLACE, a row whose id already exists is
            // overwritten instead of the insert failing.
            return "INSERT OR REPLACE INTO `medication_events` (`id`,`profileId`,`medicationId`,`eventType`,`detail`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, MedicationEventEntity entity) {
            // Each index must match the placeholder order in createQuery; moving a column there
            // means renumbering every bind here.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getProfileId());
            statement.bindLong(3, entity.getMedicationId());
            statement.bindString(4, entity.getEventType());
            statement.bindString(5, entity.getDetail());
            statement.bindLong(6, entity.getTimestamp());
         }
      };
      // Its single placeholder is bound on each call in deleteById; both shared statements are
      // borrowed with acquire and must be handed back with release.
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM medication_events WHERE id = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM medication_events";
         }
      };
   }

   @Override
   public Object deleteAll(Continuation continuation) {
      // true asks CoroutinesRoom for a write transaction. The statement is acquired before the
      // transaction starts and released in the outer finally, so it is freed for reuse even when
      // the delete or the commit throws.
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = MedicationEventDao_Impl.this.__preparedStmtOfDeleteAll.acquire();

            Unit result;
            try {
               MedicationEventDao_Impl.this.__db.beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  // Marking success before endTransaction is what commits. If executeUpdateDelete
                  // throws, this line is skipped and endTransaction rolls the delete back.
                  MedicationEventDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  MedicationEventDao_Impl.this.__db.endTransaction();
               }
            } finally {
               MedicationEventDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
            }

            return result;
         }
      }), continuation);
   }

   @Override
   public Object deleteById(final long id, Continuation continuation) {
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = MedicationEventDao_Impl.this.__preparedStmtOfDeleteById.acquire();
            // The id is bound before the transaction starts. An id that matches no row deletes
            // nothing and still returns Unit.
            statement.bindLong(1, id);

            Unit result;
            try {
               MedicationEventDao_Impl.this.__db.beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  MedicationEventDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  MedicationEventDao_Impl.this.__db.endTransaction();
               }
            } finally {
               MedicationEventDao_Impl.this.__preparedStmtOfDeleteById.release(statement);
            }

            return result;
         }
      }), continuation);
   }

   @Override
   public Object getAll(Continuation continuation) {
      // With no placeholders, 0 bindings are reserved. The query comes from Room's pool and goes
      // back to it in the finally below after a single run.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medication_events ORDER BY id ASC", 0);
      // false means no transaction for this read; the CancellationSignal lets a cancelled
      // coroutine stop the query while it runs.
      return CoroutinesRoom.Companion.execute( this.__db, false, new CancellationSignal(), (Callable) (new Callable<List<MedicationEventEntity>>() {
         @Override
         public List<MedicationEventEntity> call() throws Exception {
            Cursor cursor = DbCursors.query(MedicationEventDao_Impl.this.__db, _statement);

            ArrayList<MedicationEventEntity> events;
            try {
               // Column positions are looked up by name once, before the loop, so each row is read
               // by index and the mapping does not depend on the column order of SELECT *.
               int idIndex = CursorColumns.indexOf(cursor, "id");
               int profileIdIndex = CursorColumns.indexOf(cursor, "profileId");
               int medicationIdIndex = CursorColumns.indexOf(cursor, "medicationId");
               int eventTypeIndex = CursorColumns.indexOf(cursor, "eventType");
               int detailIndex = CursorColumns.indexOf(cursor, "detail");
               int timestampIndex = CursorColumns.indexOf(cursor, "timestamp");
               // The row count only presizes the list. An empty table yields an empty list, not
               // null.
               events = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  long profileId = cursor.getLong(profileIdIndex);
                  long medicationId = cursor.getLong(medicationIdIndex);
                  String eventType = cursor.getString(eventTypeIndex);
                  String detail = cursor.getString(detailIndex);
                  long timestamp = cursor.getLong(timestampIndex);
                  events.add(new MedicationEventEntity(id, profileId, medicationId, eventType, detail, timestamp));
               }
            } finally {
               // Closing the cursor and releasing the query happen even if mapping throws, so a
               // failed read leaves no cursor open.
               cursor.close();
               _statement.release();
            }

            return events;
         }
      }), continuation);
   }

   @Override
   public Object getByProfileBetween(long profileId, long fromTimestamp, long toTimestamp, Continuation continuation) {
      // The range is half-open. With fromTimestamp 1000 and toTimestamp 2000, events at 1000 and
      // 1999 match but an event at 2000 does not. When fromTimestamp is not below toTimestamp, the
      // list is empty. Results come oldest first.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medication_events WHERE profileId = ? AND timestamp >= ? AND timestamp < ? ORDER BY timestamp ASC", 3);
      // Bind order follows the placeholders: profile, then lower bound, then upper bound.
      _statement.bindLong(1, profileId);
      _statement.bindLong(2, fromTimestamp);
      _statement.bindLong(3, toTimestamp);
      return CoroutinesRoom.Companion.execute( this.__db, false, new CancellationSignal(), (Callable) (new Callable<List<MedicationEventEntity>>() {
         @Override
         public List<MedicationEventEntity> call() throws Exception {
            Cursor cursor = DbCursors.query(MedicationEventDao_Impl.this.__db, _statement);

            ArrayList<MedicationEventEntity> events;
            try {
               int idIndex = CursorColumns.indexOf(cursor, "id");
               int profileIdIndex = CursorColumns.indexOf(cursor, "profileId");
               int medicationIdIndex = CursorColumns.indexOf(cursor, "medicationId");
               int eventTypeIndex = CursorColumns.indexOf(cursor, "eventType");
               int detailIndex = CursorColumns.indexOf(cursor, "detail");
               int timestampIndex = CursorColumns.indexOf(cursor, "timestamp");
               events = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  // Holds the row's own profileId column, which equals the bound profileId for
                  // every row the WHERE clause lets through.
                  long eventProfileId = cursor.getLong(profileIdIndex);
                  long medicationId = cursor.getLong(medicationIdIndex);
                  String eventType = cursor.getString(eventTypeIndex);
                  String detail = cursor.getString(detailIndex);
                  long timestamp = cursor.getLong(timestampIndex);
                  events.add(new MedicationEventEntity(id, eventProfileId, medicationId, eventType, detail, timestamp));
               }
            } finally {
               cursor.close();
               _statement.release();
            }

            return events;
         }
      }), continuation);
   }

   @Override
   public Object insert(final MedicationEventEntity event, Continuation continuation) {
      // Runs as a write transaction. rowId is the row id SQLite reports for the written row.
      return CoroutinesRoom.Companion.execute( this.__db, true, (Callable) (new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Long rowId;
            MedicationEventDao_Impl.this.__db.beginTransaction();

            try {
               // Because of OR REPLACE, a duplicate id replaces the old row and returns its id
               // instead of throwing a constraint error.
               rowId = MedicationEventDao_Impl.this.__insertionAdapterOfMedicationEventEntity.insertAndReturnId(event);
               MedicationEventDao_Impl.this.__db.setTransactionSuccessful();
            } finally {
               MedicationEventDao_Impl.this.__db.endTransaction();
            }

            return rowId;
         }
      }), continuation);
   }

   @Override
   public Flow observeByProfile(long profileId) {
      // Newest first, unlike getByProfileBetween.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM medication_events WHERE profileId = ? ORDER BY timestamp DESC", 1);
      _statement.bindLong(1, profileId);
      // The Flow watches the whole medication_events table, so a change to any profile's events
      // re-runs this query, not only changes for profileId.
      return CoroutinesRoom.createFlow( this.__db, false, new String[]{"medication_events"}, new Callable<List<MedicationEventEntity>>() {
         // The query is re-run on every table change, so it is only released once the callable goes away.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<MedicationEventEntity> call() throws Exception {
            Cursor cursor = DbCursors.query(MedicationEventDao_Impl.this.__db, _statement);

            ArrayList<MedicationEventEntity> events;
            try {
               int idIndex = CursorColumns.indexOf(cursor, "id");
               int profileIdIndex = CursorColumns.indexOf(cursor, "profileId");
               int medicationIdIndex = CursorColumns.indexOf(cursor, "medicationId");
               int eventTypeIndex = CursorColumns.indexOf(cursor, "eventType");
               int detailIndex = CursorColumns.indexOf(cursor, "detail");
               int timestampIndex = CursorColumns.indexOf(cursor, "timestamp");
               events = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  long eventProfileId = cursor.getLong(profileIdIndex);
                  long medicationId = cursor.getLong(medicationIdIndex);
                  String eventType = cursor.getString(eventTypeIndex);
                  String detail = cursor.getString(detailIndex);
                  long timestamp = cursor.getLong(timestampIndex);
                  events.add(new MedicationEventEntity(id, eventProfileId, medicationId, eventType, detail, timestamp));
               }
            } finally {
               // Only the cursor is closed here. Releasing _statement on each run would return it
               // to the pool while the Flow still needs it for the next run.
               cursor.close();
            }

            return events;
         }
      });
   }

   /**
    * Empty because every field binds and reads as a plain long or string, so no type converter is
    * involved.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
