/*
 * Stores and reads medication rows in the `medications` table of a Room database, with one
 * MedicationEntity per row across seventeen columns. The constructor builds four reusable write
 * statements on the shared RoomDatabase: an insert-or-replace adapter, an update adapter keyed on
 * id, and two delete statements. The suspend insert, update, deleteById and deleteAll methods each
 * run one of these inside a transaction through CoroutinesRoom. The suspend reads bind their
 * arguments into a pooled RoomSQLiteQuery, map cursor rows into entities and release the query
 * when they finish. The two observe methods return Flows that re-run the same mapping whenever the
 * medications table changes, and they release their query only when the callable is finalized.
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

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import f9.sc;
import f9.tc;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The adapter and statement fields below are declared with raw types, and this suppression keeps
 * the unchecked warnings from their generic use quiet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicationDao_Impl implements MedicationDao {
  // Every statement, adapter and query in this class is tied to this one database instance, so
  // writes and reads share its connection handling and its table-change tracking.
  private final RoomDatabase __db;

  // Used only by insert, which returns the new row id. Its bind order must match the column list
  // in its query string exactly.
  private final EntityInsertionAdapter __insertionAdapterOfMedicationEntity;

  // Used only by update. It binds all seventeen columns and then binds the id again as the 18th
  // parameter for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMedicationEntity;

  // A single reusable statement. Callers must acquire it, bind it and release it, and deleteById
  // releases it in a finally block so the next caller can use it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Has no parameters. It is acquired and released the same way as the delete-by-id statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the statement holders here and runs no SQL. Each holder is bound to the same
  // database so that later calls go through its transactions.
  public MedicationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedicationEntity = new EntityInsertionAdapter<MedicationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here defines parameter indexes 1 to 17 used in bind below. nullif(?, 0)
        // turns an id of 0 into NULL, so an unsaved entity gets a key chosen by the database and
        // not 0. OR REPLACE makes an insert with an existing id overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `medications` (`id`,`profileId`,`name`,`nickname`,`strength`,`photoPath`,`stockCount`,`lowStockThreshold`,`notes`,`active`,`createdAtMillis`,`activeIngredient`,`boxCapturedText`,`treatmentDurationDays`,`treatmentEndEpochMillis`,`isCompleted`,`completedAtEpochMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps one entity onto the 17 placeholders in column order. Renumbering any index without
      // changing the query would shift values into the wrong columns.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MedicationEntity entity) {
        // The raw id is bound here, and the query's nullif then decides whether it is kept. For
        // example, id 0 becomes NULL and id 7 stays 7.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProfileId());
        // name, nickname and strength have no null branch, so the entity has to supply non-null
        // strings for them. notes, activeIngredient and boxCapturedText below follow the same
        // rule.
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getNickname());
        statement.bindString(5, entity.getStrength());
        // Only the nullable columns (photoPath, stockCount, treatmentDurationDays,
        // treatmentEndEpochMillis, completedAtEpochMillis) take this null check and bindNull path.
        if (entity.getPhotoPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoPath());
        }
        if (entity.getStockCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStockCount());
        }
        // lowStockThreshold is a primitive value and is always bound, even when it is 0.
        statement.bindLong(8, entity.getLowStockThreshold());
        statement.bindString(9, entity.getNotes());
        // Booleans are stored as the integers 1 or 0. The readers turn any non-zero value back
        // into true.
        final int _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getCreatedAtMillis());
        statement.bindString(12, entity.getActiveIngredient());
        statement.bindString(13, entity.getBoxCapturedText());
        if (entity.getTreatmentDurationDays() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTreatmentDurationDays());
        }
        if (entity.getTreatmentEndEpochMillis() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTreatmentEndEpochMillis());
        }
        // isCompleted follows the same 1/0 encoding as active, while the nullable completion time
        // is bound separately below.
        final int _tmp_1 = entity.isCompleted() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.getCompletedAtEpochMillis() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCompletedAtEpochMillis());
        }
      }
    };
    // Builds the update adapter, which writes one entity back over the row whose id matches its
    // own id.
    this.__updateAdapterOfMedicationEntity = new EntityDeletionOrUpdateAdapter<MedicationEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten. Because the WHERE clause binds the same id,
        // the key never changes. OR ABORT makes a constraint violation fail the statement with an
        // exception, and the transaction in update then rolls back.
        return "UPDATE OR ABORT `medications` SET `id` = ?,`profileId` = ?,`name` = ?,`nickname` = ?,`strength` = ?,`photoPath` = ?,`stockCount` = ?,`lowStockThreshold` = ?,`notes` = ?,`active` = ?,`createdAtMillis` = ?,`activeIngredient` = ?,`boxCapturedText` = ?,`treatmentDurationDays` = ?,`treatmentEndEpochMillis` = ?,`isCompleted` = ?,`completedAtEpochMillis` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 17 follow the same order as the insert binding, so any column change must be
      // made in both adapters and in all readers.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MedicationEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getNickname());
        statement.bindString(5, entity.getStrength());
        if (entity.getPhotoPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoPath());
        }
        if (entity.getStockCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStockCount());
        }
        statement.bindLong(8, entity.getLowStockThreshold());
        statement.bindString(9, entity.getNotes());
        final int _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getCreatedAtMillis());
        statement.bindString(12, entity.getActiveIngredient());
        statement.bindString(13, entity.getBoxCapturedText());
        if (entity.getTreatmentDurationDays() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTreatmentDurationDays());
        }
        if (entity.getTreatmentEndEpochMillis() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTreatmentEndEpochMillis());
        }
        final int _tmp_1 = entity.isCompleted() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.getCompletedAtEpochMillis() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCompletedAtEpochMillis());
        }
        // The 18th placeholder is the WHERE key. If no row has this id, the update touches nothing
        // and raises no error.
        statement.bindLong(18, entity.getId());
      }
    };
    // Deletes the rows whose id equals the one bound parameter. A missing id deletes nothing.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medications WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so executing it empties the whole medications table for every profile.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medications";
        return _query;
      }
    };
  }

  // Runs on Room's write path, with the true flag marking it as a transaction, and suspends until
  // the row is written. Returns the row id of the inserted row. For example, an entity with id 0
  // comes back with the id the database assigned, while an entity with an existing id replaces
  // that row and returns that id.
  @Override
  public Object insert(final MedicationEntity medication,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit. If
        // insertAndReturnId throws, that call is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMedicationEntity.insertAndReturnId(medication);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update commits and completes with Unit. The number of affected rows is not
  // returned, so callers cannot tell whether a row matched.
  @Override
  public Object update(final MedicationEntity medication,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and executes the UPDATE inside the transaction opened just
          // above.
          __updateAdapterOfMedicationEntity.handle(medication);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes at most one row, because the statement matches on id alone. The call completes
  // normally even when nothing matched.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally releases it even when beginTransaction or the delete throws, so it is never left
        // held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
          // The transaction nests inside the statement's try, so rollback in endTransaction
          // happens before the statement is released.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears every medication row for all profiles in one transaction, using the same acquire, bind,
  // transaction and release pattern as deleteById.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the matching entity, or null when no row has this id. The query is acquired and bound
  // on the calling thread before execute. false means no transaction is opened, and the
  // CancellationSignal lets a cancelled coroutine stop the running query.
  @Override
  public Object getById(final long id,
      final Continuation<? super MedicationEntity> $completion) {
    final String _sql = "SELECT * FROM medications WHERE id = ? LIMIT 1";
    // The 1 is the number of bind arguments. It must match the single ? in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<MedicationEntity>() {
      @Override
      public MedicationEntity call() throws Exception {
        // The cursor obtained here is read once and closed in the finally block below.
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          // The ints obtained here are used as column positions by every cursor read below. They
          // are computed once per query, not once per row.
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfProfileId = sc.a(_cursor, "profileId");
          final int _cursorIndexOfName = sc.a(_cursor, "name");
          final int _cursorIndexOfNickname = sc.a(_cursor, "nickname");
          final int _cursorIndexOfStrength = sc.a(_cursor, "strength");
          final int _cursorIndexOfPhotoPath = sc.a(_cursor, "photoPath");
          final int _cursorIndexOfStockCount = sc.a(_cursor, "stockCount");
          final int _cursorIndexOfLowStockThreshold = sc.a(_cursor, "lowStockThreshold");
          final int _cursorIndexOfNotes = sc.a(_cursor, "notes");
          final int _cursorIndexOfActive = sc.a(_cursor, "active");
          final int _cursorIndexOfCreatedAtMillis = sc.a(_cursor, "createdAtMillis");
          final int _cursorIndexOfActiveIngredient = sc.a(_cursor, "activeIngredient");
          final int _cursorIndexOfBoxCapturedText = sc.a(_cursor, "boxCapturedText");
          final int _cursorIndexOfTreatmentDurationDays = sc.a(_cursor, "treatmentDurationDays");
          final int _cursorIndexOfTreatmentEndEpochMillis = sc.a(_cursor, "treatmentEndEpochMillis");
          final int _cursorIndexOfIsCompleted = sc.a(_cursor, "isCompleted");
          final int _cursorIndexOfCompletedAtEpochMillis = sc.a(_cursor, "completedAtEpochMillis");
          final MedicationEntity _result;
          // LIMIT 1 means there is at most one row. When the cursor is empty, moveToFirst returns
          // false and the method yields null instead of throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            final String _tmpPhotoPath;
            // The nullable columns are checked with isNull first, so a stored NULL reaches the
            // entity as null rather than as a number or string.
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final Integer _tmpStockCount;
            if (_cursor.isNull(_cursorIndexOfStockCount)) {
              _tmpStockCount = null;
            } else {
              _tmpStockCount = _cursor.getInt(_cursorIndexOfStockCount);
            }
            final int _tmpLowStockThreshold;
            // lowStockThreshold and the other primitive columns are read with no null check, which
            // matches the insert side that always binds them.
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any non-zero stored value counts as active. For example, 1 gives true and 0 gives
            // false.
            _tmpActive = _tmp != 0;
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final String _tmpActiveIngredient;
            _tmpActiveIngredient = _cursor.getString(_cursorIndexOfActiveIngredient);
            final String _tmpBoxCapturedText;
            _tmpBoxCapturedText = _cursor.getString(_cursorIndexOfBoxCapturedText);
            final Integer _tmpTreatmentDurationDays;
            if (_cursor.isNull(_cursorIndexOfTreatmentDurationDays)) {
              _tmpTreatmentDurationDays = null;
            } else {
              _tmpTreatmentDurationDays = _cursor.getInt(_cursorIndexOfTreatmentDurationDays);
            }
            final Long _tmpTreatmentEndEpochMillis;
            if (_cursor.isNull(_cursorIndexOfTreatmentEndEpochMillis)) {
              _tmpTreatmentEndEpochMillis = null;
            } else {
              _tmpTreatmentEndEpochMillis = _cursor.getLong(_cursorIndexOfTreatmentEndEpochMillis);
            }
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final Long _tmpCompletedAtEpochMillis;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMillis)) {
              _tmpCompletedAtEpochMillis = null;
            } else {
              _tmpCompletedAtEpochMillis = _cursor.getLong(_cursorIndexOfCompletedAtEpochMillis);
            }
            // The constructor arguments follow the same column order as the bind methods. The
            // entity's constructor and this call must change together.
            _result = new MedicationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpNickname,_tmpStrength,_tmpPhotoPath,_tmpStockCount,_tmpLowStockThreshold,_tmpNotes,_tmpActive,_tmpCreatedAtMillis,_tmpActiveIngredient,_tmpBoxCapturedText,_tmpTreatmentDurationDays,_tmpTreatmentEndEpochMillis,_tmpIsCompleted,_tmpCompletedAtEpochMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally, on success
          // and on failure. After release, _statement must not be used again, which is why each
          // call acquires a fresh one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the rows of all profiles, oldest first by createdAtMillis. The SQL leaves the order of
  // rows with equal timestamps unspecified.
  @Override
  public Object getAll(final Continuation<? super List<MedicationEntity>> $completion) {
    final String _sql = "SELECT * FROM medications ORDER BY createdAtMillis ASC";
    // A count of 0 bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfProfileId = sc.a(_cursor, "profileId");
          final int _cursorIndexOfName = sc.a(_cursor, "name");
          final int _cursorIndexOfNickname = sc.a(_cursor, "nickname");
          final int _cursorIndexOfStrength = sc.a(_cursor, "strength");
          final int _cursorIndexOfPhotoPath = sc.a(_cursor, "photoPath");
          final int _cursorIndexOfStockCount = sc.a(_cursor, "stockCount");
          final int _cursorIndexOfLowStockThreshold = sc.a(_cursor, "lowStockThreshold");
          final int _cursorIndexOfNotes = sc.a(_cursor, "notes");
          final int _cursorIndexOfActive = sc.a(_cursor, "active");
          final int _cursorIndexOfCreatedAtMillis = sc.a(_cursor, "createdAtMillis");
          final int _cursorIndexOfActiveIngredient = sc.a(_cursor, "activeIngredient");
          final int _cursorIndexOfBoxCapturedText = sc.a(_cursor, "boxCapturedText");
          final int _cursorIndexOfTreatmentDurationDays = sc.a(_cursor, "treatmentDurationDays");
          final int _cursorIndexOfTreatmentEndEpochMillis = sc.a(_cursor, "treatmentEndEpochMillis");
          final int _cursorIndexOfIsCompleted = sc.a(_cursor, "isCompleted");
          final int _cursorIndexOfCompletedAtEpochMillis = sc.a(_cursor, "completedAtEpochMillis");
          // The list is sized from the row count. An empty table gives an empty list, not null.
          final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both moves to and checks each
          // row. One MedicationEntity is built per row, in query order.
          while (_cursor.moveToNext()) {
            final MedicationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final Integer _tmpStockCount;
            if (_cursor.isNull(_cursorIndexOfStockCount)) {
              _tmpStockCount = null;
            } else {
              _tmpStockCount = _cursor.getInt(_cursorIndexOfStockCount);
            }
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final String _tmpActiveIngredient;
            _tmpActiveIngredient = _cursor.getString(_cursorIndexOfActiveIngredient);
            final String _tmpBoxCapturedText;
            _tmpBoxCapturedText = _cursor.getString(_cursorIndexOfBoxCapturedText);
            final Integer _tmpTreatmentDurationDays;
            if (_cursor.isNull(_cursorIndexOfTreatmentDurationDays)) {
              _tmpTreatmentDurationDays = null;
            } else {
              _tmpTreatmentDurationDays = _cursor.getInt(_cursorIndexOfTreatmentDurationDays);
            }
            final Long _tmpTreatmentEndEpochMillis;
            if (_cursor.isNull(_cursorIndexOfTreatmentEndEpochMillis)) {
              _tmpTreatmentEndEpochMillis = null;
            } else {
              _tmpTreatmentEndEpochMillis = _cursor.getLong(_cursorIndexOfTreatmentEndEpochMillis);
            }
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final Long _tmpCompletedAtEpochMillis;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMillis)) {
              _tmpCompletedAtEpochMillis = null;
            } else {
              _tmpCompletedAtEpochMillis = _cursor.getLong(_cursorIndexOfCompletedAtEpochMillis);
            }
            _item = new MedicationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpNickname,_tmpStrength,_tmpPhotoPath,_tmpStockCount,_tmpLowStockThreshold,_tmpNotes,_tmpActive,_tmpCreatedAtMillis,_tmpActiveIngredient,_tmpBoxCapturedText,_tmpTreatmentDurationDays,_tmpTreatmentEndEpochMillis,_tmpIsCompleted,_tmpCompletedAtEpochMillis);
            // Items are appended in cursor order, so the list keeps the ascending createdAtMillis
            // order from the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Like getAll but limited to one profileId, with the same oldest-first order. A profile with no
  // medications yields an empty list.
  @Override
  public Object getByProfile(final long profileId,
      final Continuation<? super List<MedicationEntity>> $completion) {
    final String _sql = "SELECT * FROM medications WHERE profileId = ? ORDER BY createdAtMillis ASC";
    // One argument, which is bound to profileId on the next line before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profileId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        // The query is executed on Room's read path without a transaction, and the column
        // positions are resolved from this cursor just below.
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfProfileId = sc.a(_cursor, "profileId");
          final int _cursorIndexOfName = sc.a(_cursor, "name");
          final int _cursorIndexOfNickname = sc.a(_cursor, "nickname");
          final int _cursorIndexOfStrength = sc.a(_cursor, "strength");
          final int _cursorIndexOfPhotoPath = sc.a(_cursor, "photoPath");
          final int _cursorIndexOfStockCount = sc.a(_cursor, "stockCount");
          final int _cursorIndexOfLowStockThreshold = sc.a(_cursor, "lowStockThreshold");
          final int _cursorIndexOfNotes = sc.a(_cursor, "notes");
          final int _cursorIndexOfActive = sc.a(_cursor, "active");
          final int _cursorIndexOfCreatedAtMillis = sc.a(_cursor, "createdAtMillis");
          final int _cursorIndexOfActiveIngredient = sc.a(_cursor, "activeIngredient");
          final int _cursorIndexOfBoxCapturedText = sc.a(_cursor, "boxCapturedText");
          final int _cursorIndexOfTreatmentDurationDays = sc.a(_cursor, "treatmentDurationDays");
          final int _cursorIndexOfTreatmentEndEpochMillis = sc.a(_cursor, "treatmentEndEpochMillis");
          final int _cursorIndexOfIsCompleted = sc.a(_cursor, "isCompleted");
          final int _cursorIndexOfCompletedAtEpochMillis = sc.a(_cursor, "completedAtEpochMillis");
          // Rows come back in ascending createdAtMillis order for this profile only. Each row is
          // mapped with the same column reads as getAll.
          final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final Integer _tmpStockCount;
            if (_cursor.isNull(_cursorIndexOfStockCount)) {
              _tmpStockCount = null;
            } else {
              _tmpStockCount = _cursor.getInt(_cursorIndexOfStockCount);
            }
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final String _tmpActiveIngredient;
            _tmpActiveIngredient = _cursor.getString(_cursorIndexOfActiveIngredient);
            final String _tmpBoxCapturedText;
            _tmpBoxCapturedText = _cursor.getString(_cursorIndexOfBoxCapturedText);
            final Integer _tmpTreatmentDurationDays;
            if (_cursor.isNull(_cursorIndexOfTreatmentDurationDays)) {
              _tmpTreatmentDurationDays = null;
            } else {
              _tmpTreatmentDurationDays = _cursor.getInt(_cursorIndexOfTreatmentDurationDays);
            }
            final Long _tmpTreatmentEndEpochMillis;
            if (_cursor.isNull(_cursorIndexOfTreatmentEndEpochMillis)) {
              _tmpTreatmentEndEpochMillis = null;
            } else {
              _tmpTreatmentEndEpochMillis = _cursor.getLong(_cursorIndexOfTreatmentEndEpochMillis);
            }
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final Long _tmpCompletedAtEpochMillis;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMillis)) {
              _tmpCompletedAtEpochMillis = null;
            } else {
              _tmpCompletedAtEpochMillis = _cursor.getLong(_cursorIndexOfCompletedAtEpochMillis);
            }
            _item = new MedicationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpNickname,_tmpStrength,_tmpPhotoPath,_tmpStockCount,_tmpLowStockThreshold,_tmpNotes,_tmpActive,_tmpCreatedAtMillis,_tmpActiveIngredient,_tmpBoxCapturedText,_tmpTreatmentDurationDays,_tmpTreatmentEndEpochMillis,_tmpIsCompleted,_tmpCompletedAtEpochMillis);
            _result.add(_item);
          }
          // The finally block below runs after this return, so the list is built before the cursor
          // is closed and the query released.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits this entity, or null when the row is absent or later deleted, and
  // emits again each time the medications table is invalidated. The query is bound once here and
  // reused by every re-run, so it is not released after each emission.
  @Override
  public Flow<MedicationEntity> observeById(final long id) {
    final String _sql = "SELECT * FROM medications WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Listing only "medications" means a change to any row in that table triggers a re-query, even
    // a row with another id. false means the reads run without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"medications"}, new Callable<MedicationEntity>() {
      @Override
      public MedicationEntity call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfProfileId = sc.a(_cursor, "profileId");
          final int _cursorIndexOfName = sc.a(_cursor, "name");
          final int _cursorIndexOfNickname = sc.a(_cursor, "nickname");
          final int _cursorIndexOfStrength = sc.a(_cursor, "strength");
          final int _cursorIndexOfPhotoPath = sc.a(_cursor, "photoPath");
          final int _cursorIndexOfStockCount = sc.a(_cursor, "stockCount");
          final int _cursorIndexOfLowStockThreshold = sc.a(_cursor, "lowStockThreshold");
          final int _cursorIndexOfNotes = sc.a(_cursor, "notes");
          final int _cursorIndexOfActive = sc.a(_cursor, "active");
          final int _cursorIndexOfCreatedAtMillis = sc.a(_cursor, "createdAtMillis");
          final int _cursorIndexOfActiveIngredient = sc.a(_cursor, "activeIngredient");
          final int _cursorIndexOfBoxCapturedText = sc.a(_cursor, "boxCapturedText");
          final int _cursorIndexOfTreatmentDurationDays = sc.a(_cursor, "treatmentDurationDays");
          final int _cursorIndexOfTreatmentEndEpochMillis = sc.a(_cursor, "treatmentEndEpochMillis");
          final int _cursorIndexOfIsCompleted = sc.a(_cursor, "isCompleted");
          final int _cursorIndexOfCompletedAtEpochMillis = sc.a(_cursor, "completedAtEpochMillis");
          final MedicationEntity _result;
          // When the watched row is deleted, the next emission takes this false branch and sends
          // null to collectors.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final Integer _tmpStockCount;
            if (_cursor.isNull(_cursorIndexOfStockCount)) {
              _tmpStockCount = null;
            } else {
              _tmpStockCount = _cursor.getInt(_cursorIndexOfStockCount);
            }
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final String _tmpActiveIngredient;
            _tmpActiveIngredient = _cursor.getString(_cursorIndexOfActiveIngredient);
            final String _tmpBoxCapturedText;
            _tmpBoxCapturedText = _cursor.getString(_cursorIndexOfBoxCapturedText);
            final Integer _tmpTreatmentDurationDays;
            if (_cursor.isNull(_cursorIndexOfTreatmentDurationDays)) {
              _tmpTreatmentDurationDays = null;
            } else {
              _tmpTreatmentDurationDays = _cursor.getInt(_cursorIndexOfTreatmentDurationDays);
            }
            final Long _tmpTreatmentEndEpochMillis;
            if (_cursor.isNull(_cursorIndexOfTreatmentEndEpochMillis)) {
              _tmpTreatmentEndEpochMillis = null;
            } else {
              _tmpTreatmentEndEpochMillis = _cursor.getLong(_cursorIndexOfTreatmentEndEpochMillis);
            }
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final Long _tmpCompletedAtEpochMillis;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMillis)) {
              _tmpCompletedAtEpochMillis = null;
            } else {
              _tmpCompletedAtEpochMillis = _cursor.getLong(_cursorIndexOfCompletedAtEpochMillis);
            }
            _result = new MedicationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpNickname,_tmpStrength,_tmpPhotoPath,_tmpStockCount,_tmpLowStockThreshold,_tmpNotes,_tmpActive,_tmpCreatedAtMillis,_tmpActiveIngredient,_tmpBoxCapturedText,_tmpTreatmentDurationDays,_tmpTreatmentEndEpochMillis,_tmpIsCompleted,_tmpCompletedAtEpochMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query stays bound for the Flow's next re-query.
          _cursor.close();
        }
      }

      // Releasing the query here, and not in call, keeps it usable across all emissions. It is
      // handed back only when this callable object is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the profile's medications, re-querying on every medications change. Active rows come
  // first (active 1 sorts above 0 under DESC), and each group is newest first. For example, rows
  // (active 1, created 200), (0, 300) and (1, 100) come out in the order 200, 100, 300.
  @Override
  public Flow<List<MedicationEntity>> observeByProfile(final long profileId) {
    final String _sql = "SELECT * FROM medications WHERE profileId = ? ORDER BY active DESC, createdAtMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profileId);
    // Like observeById, this Flow reuses the one bound query across emissions and listens only to
    // the medications table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"medications"}, new Callable<List<MedicationEntity>>() {
      @Override
      public List<MedicationEntity> call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfProfileId = sc.a(_cursor, "profileId");
          final int _cursorIndexOfName = sc.a(_cursor, "name");
          final int _cursorIndexOfNickname = sc.a(_cursor, "nickname");
          final int _cursorIndexOfStrength = sc.a(_cursor, "strength");
          final int _cursorIndexOfPhotoPath = sc.a(_cursor, "photoPath");
          final int _cursorIndexOfStockCount = sc.a(_cursor, "stockCount");
          final int _cursorIndexOfLowStockThreshold = sc.a(_cursor, "lowStockThreshold");
          final int _cursorIndexOfNotes = sc.a(_cursor, "notes");
          final int _cursorIndexOfActive = sc.a(_cursor, "active");
          final int _cursorIndexOfCreatedAtMillis = sc.a(_cursor, "createdAtMillis");
          final int _cursorIndexOfActiveIngredient = sc.a(_cursor, "activeIngredient");
          final int _cursorIndexOfBoxCapturedText = sc.a(_cursor, "boxCapturedText");
          final int _cursorIndexOfTreatmentDurationDays = sc.a(_cursor, "treatmentDurationDays");
          final int _cursorIndexOfTreatmentEndEpochMillis = sc.a(_cursor, "treatmentEndEpochMillis");
          final int _cursorIndexOfIsCompleted = sc.a(_cursor, "isCompleted");
          final int _cursorIndexOfCompletedAtEpochMillis = sc.a(_cursor, "completedAtEpochMillis");
          // A profile with no rows emits an empty list rather than null.
          final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MedicationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpStrength;
            _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final Integer _tmpStockCount;
            if (_cursor.isNull(_cursorIndexOfStockCount)) {
              _tmpStockCount = null;
            } else {
              _tmpStockCount = _cursor.getInt(_cursorIndexOfStockCount);
            }
            final int _tmpLowStockThreshold;
            _tmpLowStockThreshold = _cursor.getInt(_cursorIndexOfLowStockThreshold);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final String _tmpActiveIngredient;
            _tmpActiveIngredient = _cursor.getString(_cursorIndexOfActiveIngredient);
            final String _tmpBoxCapturedText;
            _tmpBoxCapturedText = _cursor.getString(_cursorIndexOfBoxCapturedText);
            final Integer _tmpTreatmentDurationDays;
            if (_cursor.isNull(_cursorIndexOfTreatmentDurationDays)) {
              _tmpTreatmentDurationDays = null;
            } else {
              _tmpTreatmentDurationDays = _cursor.getInt(_cursorIndexOfTreatmentDurationDays);
            }
            final Long _tmpTreatmentEndEpochMillis;
            if (_cursor.isNull(_cursorIndexOfTreatmentEndEpochMillis)) {
              _tmpTreatmentEndEpochMillis = null;
            } else {
              _tmpTreatmentEndEpochMillis = _cursor.getLong(_cursorIndexOfTreatmentEndEpochMillis);
            }
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final Long _tmpCompletedAtEpochMillis;
            if (_cursor.isNull(_cursorIndexOfCompletedAtEpochMillis)) {
              _tmpCompletedAtEpochMillis = null;
            } else {
              _tmpCompletedAtEpochMillis = _cursor.getLong(_cursorIndexOfCompletedAtEpochMillis);
            }
            _item = new MedicationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpNickname,_tmpStrength,_tmpPhotoPath,_tmpStockCount,_tmpLowStockThreshold,_tmpNotes,_tmpActive,_tmpCreatedAtMillis,_tmpActiveIngredient,_tmpBoxCapturedText,_tmpTreatmentDurationDays,_tmpTreatmentEndEpochMillis,_tmpIsCompleted,_tmpCompletedAtEpochMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the query itself is released in finalize
          // below.
          _cursor.close();
        }
      }

      // The same deferred release as in observeById. The bound query lives as long as this
      // callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because no type converters are used. Booleans and nullable numbers are
  // converted inline in the bind and read code above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
