/*
 * Stores, deletes and reads dose log rows in the dose_logs table through a Room database, exposing
 * each operation as a suspending call or, for observeBetween, as a Flow. Writes go through one
 * insertion adapter and three reusable delete statements built in the constructor, and each runs
 * inside its own transaction, so a failure leaves the table unchanged. Reads acquire a
 * RoomSQLiteQuery, bind its arguments and copy each cursor row into a DoseLogEntity with the same
 * six fields the insert binds. deleteForOccurrence removes every row matching a scheduleId and
 * scheduledAtMillis pair, while getLatestForOccurrence returns only the one with the greatest
 * actualTimestampMillis.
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

import util.CursorUtil;
import util.DbUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements DoseLogDao against the single RoomDatabase given to the constructor; every statement
 * and query here touches only the dose_logs table.
 */
public final class DoseLogDao_Impl implements DoseLogDao {
  /**
   * Every statement compiles against this database, and every write begins and ends its
   * transaction on it, with each beginTransaction paired with an endTransaction in a finally
   * block.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert and insertAll, so both write with the same INSERT OR REPLACE SQL and the
   * same binding order.
   */
  private final EntityInsertionAdapter<DoseLogEntity> __insertionAdapterOfDoseLogEntity;

  /**
   * Each of these prepared delete statements holds one compiled statement reused across calls;
   * acquire and release must stay paired so that later calls can take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForOccurrence;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DoseLogDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoseLogEntity = new EntityInsertionAdapter<DoseLogEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key conflicts with an existing one replace that row
        // rather than fail. nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0
        // is stored without an explicit id; for an integer primary key SQLite then picks a new
        // rowid. For example, id 0 gets the next free id, while id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `dose_logs` (`id`,`medicationId`,`scheduleId`,`scheduledAtMillis`,`status`,`actualTimestampMillis`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DoseLogEntity entity) {
        // Binding positions 1 to 6 follow the column list in createQuery; reordering one side
        // without the other would store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMedicationId());
        statement.bindLong(3, entity.getScheduleId());
        statement.bindLong(4, entity.getScheduledAtMillis());
        // Status is the only column bound as text; the other five are bound as longs.
        statement.bindString(5, entity.getStatus());
        statement.bindLong(6, entity.getActualTimestampMillis());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dose_logs WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForOccurrence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dose_logs WHERE scheduleId = ? AND scheduledAtMillis = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dose_logs";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DoseLogEntity log, final Continuation $completion) {
    // The true flag makes Room run the callable on its transaction executor instead of the
    // caller's thread; the suspended caller resumes with the returned row id.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the row just written; after a REPLACE this is the id of the
          // replacement row.
          final Long _result = __insertionAdapterOfDoseLogEntity.insertAndReturnId(log);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful has run; an exception from the
          // insert skips that call, so the transaction rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<DoseLogEntity> logs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted inside one transaction, so a failure on any entity rolls
          // back all of them; an empty list commits without changing the table.
          __insertionAdapterOfDoseLogEntity.insert(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound after acquire and before the transaction begins; the outer finally
        // hands the statement back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every log recorded for one scheduled occurrence, matched on both the schedule id and
   * the exact scheduled time, and leaves logs of the same schedule at other times. For example,
   * scheduleId 3 with time 1000 deletes the rows (3, 1000) but keeps (3, 2000).
   */
  @Override
  public Object deleteForOccurrence(final long scheduleId, final long scheduledAtMillis,
      final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Position 1 takes the schedule id and position 2 the scheduled time, matching the order
        // of the placeholders in the DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForOccurrence.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, scheduleId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, scheduledAtMillis);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so deleting an occurrence that has no logs
            // still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteForOccurrence.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // With no WHERE clause this empties the whole table, within a single transaction.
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

  @Override
  public Object getBetween(final long fromMillis, final long toMillis,
      final Continuation $completion) {
    // The range is half-open: fromMillis is included and toMillis is excluded. With a from of 1000
    // and a to of 2000, a log at 1000 is returned and one at 2000 is not, so back-to-back windows
    // never return the same log twice. Rows come back oldest scheduled time first.
    final String _sql = "SELECT * FROM dose_logs WHERE scheduledAtMillis >= ? AND scheduledAtMillis < ? ORDER BY scheduledAtMillis ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toMillis);
    // Passed to Room together with the query, so that cancelling the calling coroutine can also
    // cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<DoseLogEntity>>() {
      @Override
      public List<DoseLogEntity> call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMedicationId = CursorUtil.a(_cursor, "medicationId");
          final int _cursorIndexOfScheduleId = CursorUtil.a(_cursor, "scheduleId");
          final int _cursorIndexOfScheduledAtMillis = CursorUtil.a(_cursor, "scheduledAtMillis");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfActualTimestampMillis = CursorUtil.a(_cursor, "actualTimestampMillis");
          // getCount sizes the list up front; when no row matches, the result is an empty list,
          // never null.
          final List<DoseLogEntity> _result = new ArrayList<DoseLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoseLogEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMedicationId;
            _tmpMedicationId = _cursor.getLong(_cursorIndexOfMedicationId);
            final long _tmpScheduleId;
            _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            final long _tmpScheduledAtMillis;
            _tmpScheduledAtMillis = _cursor.getLong(_cursorIndexOfScheduledAtMillis);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpActualTimestampMillis;
            _tmpActualTimestampMillis = _cursor.getLong(_cursorIndexOfActualTimestampMillis);
            // Each row is read through the index variables captured before the loop and passed to
            // the constructor in the same field order that the insert binds.
            _item = new DoseLogEntity(_tmpId,_tmpMedicationId,_tmpScheduleId,_tmpScheduledAtMillis,_tmpStatus,_tmpActualTimestampMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released in finally once the cursor is closed, on success or failure, so
          // each call uses its acquired query exactly once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestForOccurrence(final long scheduleId, final long millis,
      final Continuation $completion) {
    // Sorting by actualTimestampMillis descending with LIMIT 1 picks the most recently acted-on
    // log when an occurrence has several; when two timestamps are equal, either row may be
    // returned.
    final String _sql = "SELECT * FROM dose_logs WHERE scheduleId = ? AND scheduledAtMillis = ? ORDER BY actualTimestampMillis DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scheduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, millis);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<DoseLogEntity>() {
      @Override
      public DoseLogEntity call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMedicationId = CursorUtil.a(_cursor, "medicationId");
          final int _cursorIndexOfScheduleId = CursorUtil.a(_cursor, "scheduleId");
          final int _cursorIndexOfScheduledAtMillis = CursorUtil.a(_cursor, "scheduledAtMillis");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfActualTimestampMillis = CursorUtil.a(_cursor, "actualTimestampMillis");
          final DoseLogEntity _result;
          // moveToFirst is false when no log matches, and the method then resolves to null rather
          // than throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMedicationId;
            _tmpMedicationId = _cursor.getLong(_cursorIndexOfMedicationId);
            final long _tmpScheduleId;
            _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            final long _tmpScheduledAtMillis;
            _tmpScheduledAtMillis = _cursor.getLong(_cursorIndexOfScheduledAtMillis);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpActualTimestampMillis;
            _tmpActualTimestampMillis = _cursor.getLong(_cursorIndexOfActualTimestampMillis);
            _result = new DoseLogEntity(_tmpId,_tmpMedicationId,_tmpScheduleId,_tmpScheduledAtMillis,_tmpStatus,_tmpActualTimestampMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow observeBetween(final long fromMillis, final long toMillis) {
    // Uses the same half-open window as getBetween, but orders rows by actualTimestampMillis,
    // newest first, instead of by scheduled time.
    final String _sql = "SELECT * FROM dose_logs WHERE scheduledAtMillis >= ? AND scheduledAtMillis < ? ORDER BY actualTimestampMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toMillis);
    // Room runs the callable when collection starts and runs it again, emitting a fresh list,
    // whenever the listed dose_logs table is written.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dose_logs"}, new Callable<List<DoseLogEntity>>() {
      @Override
      public List<DoseLogEntity> call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMedicationId = CursorUtil.a(_cursor, "medicationId");
          final int _cursorIndexOfScheduleId = CursorUtil.a(_cursor, "scheduleId");
          final int _cursorIndexOfScheduledAtMillis = CursorUtil.a(_cursor, "scheduledAtMillis");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfActualTimestampMillis = CursorUtil.a(_cursor, "actualTimestampMillis");
          final List<DoseLogEntity> _result = new ArrayList<DoseLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoseLogEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMedicationId;
            _tmpMedicationId = _cursor.getLong(_cursorIndexOfMedicationId);
            final long _tmpScheduleId;
            _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            final long _tmpScheduledAtMillis;
            _tmpScheduledAtMillis = _cursor.getLong(_cursorIndexOfScheduledAtMillis);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpActualTimestampMillis;
            _tmpActualTimestampMillis = _cursor.getLong(_cursorIndexOfActualTimestampMillis);
            _item = new DoseLogEntity(_tmpId,_tmpMedicationId,_tmpScheduleId,_tmpScheduledAtMillis,_tmpStatus,_tmpActualTimestampMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the bound query has to survive for the next
          // run of the callable.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released once the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation $completion) {
    // Returns every row with no filter, sorted by id ascending; an empty table yields an empty
    // list.
    final String _sql = "SELECT * FROM dose_logs ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<DoseLogEntity>>() {
      @Override
      public List<DoseLogEntity> call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMedicationId = CursorUtil.a(_cursor, "medicationId");
          final int _cursorIndexOfScheduleId = CursorUtil.a(_cursor, "scheduleId");
          final int _cursorIndexOfScheduledAtMillis = CursorUtil.a(_cursor, "scheduledAtMillis");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfActualTimestampMillis = CursorUtil.a(_cursor, "actualTimestampMillis");
          final List<DoseLogEntity> _result = new ArrayList<DoseLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoseLogEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMedicationId;
            _tmpMedicationId = _cursor.getLong(_cursorIndexOfMedicationId);
            final long _tmpScheduleId;
            _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            final long _tmpScheduledAtMillis;
            _tmpScheduledAtMillis = _cursor.getLong(_cursorIndexOfScheduledAtMillis);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpActualTimestampMillis;
            _tmpActualTimestampMillis = _cursor.getLong(_cursorIndexOfActualTimestampMillis);
            _item = new DoseLogEntity(_tmpId,_tmpMedicationId,_tmpScheduleId,_tmpScheduledAtMillis,_tmpStatus,_tmpActualTimestampMillis);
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

  @Override
  public Object getByMedication(final long medicationId,
      final Continuation $completion) {
    // Filters by medicationId alone, so logs from all of that medication's schedules come back
    // together, sorted by id.
    final String _sql = "SELECT * FROM dose_logs WHERE medicationId = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, medicationId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<DoseLogEntity>>() {
      @Override
      public List<DoseLogEntity> call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMedicationId = CursorUtil.a(_cursor, "medicationId");
          final int _cursorIndexOfScheduleId = CursorUtil.a(_cursor, "scheduleId");
          final int _cursorIndexOfScheduledAtMillis = CursorUtil.a(_cursor, "scheduledAtMillis");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfActualTimestampMillis = CursorUtil.a(_cursor, "actualTimestampMillis");
          final List<DoseLogEntity> _result = new ArrayList<DoseLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoseLogEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMedicationId;
            _tmpMedicationId = _cursor.getLong(_cursorIndexOfMedicationId);
            final long _tmpScheduleId;
            _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            final long _tmpScheduledAtMillis;
            _tmpScheduledAtMillis = _cursor.getLong(_cursorIndexOfScheduledAtMillis);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpActualTimestampMillis;
            _tmpActualTimestampMillis = _cursor.getLong(_cursorIndexOfActualTimestampMillis);
            _item = new DoseLogEntity(_tmpId,_tmpMedicationId,_tmpScheduleId,_tmpScheduledAtMillis,_tmpStatus,_tmpActualTimestampMillis);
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

  @Override
  public Object countBefore(final long beforeMillis,
      final Continuation $completion) {
    // COUNT(*) always yields exactly one row, so the result is 0 when no log is scheduled strictly
    // before beforeMillis; a log at exactly beforeMillis is not counted.
    final String _sql = "SELECT COUNT(*) FROM dose_logs WHERE scheduledAtMillis < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beforeMillis);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // This is a fallback for a cursor with no rows, which the aggregate query above does
            // not produce.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getOldestScheduledTimestamp(
      final Continuation $completion) {
    // On an empty table MIN returns one row holding NULL, not an empty result.
    final String _sql = "SELECT MIN(scheduledAtMillis) FROM dose_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DbUtil.e(__db, _statement);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // The isNull check turns that NULL into a null Long, so an empty table resolves to
            // null; reading the column with getLong alone would not give null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Room needs no type converters for this DAO, because every column maps directly to a long or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
