/*
 * Writes dose schedules through the insertion adapter or one of two shared delete statements, each
 * inside its own transaction. Every read first builds a bound statement with query. readList runs
 * that statement once, getById keeps only its first row, and observe re-runs it whenever the table
 * changes. All three read paths turn rows into entities through read, so the column handling lives
 * in one place.
 */
package com.jalrolio.midosisoffline.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of DoseScheduleDao for the dose_schedules table, in the form of the other
 * DAO implementations: one insert adapter, shared delete statements, a fresh query per read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DoseScheduleDao_Impl implements DoseScheduleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DoseScheduleEntity> __insertionAdapterOfDoseScheduleEntity;

  // Shared statements are compiled once and handed out by acquire, and each acquire must be
  // matched by a release, which runDelete does in a finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMedication;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DoseScheduleDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoseScheduleEntity = new EntityInsertionAdapter<DoseScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns a fresh key; any other id is
        // written as given, and OR REPLACE replaces a row that clashes on a unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `dose_schedules` (`id`,`medicationId`,`hour`,`minute`,`daysMask`,`active`,`intervalHours`,`anchorEpochMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DoseScheduleEntity entity) {
        // Bind positions 1 to 8 follow the column list above; active is stored as 1 or 0, and read
        // turns any nonzero value back into true.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMedicationId());
        statement.bindLong(3, entity.getHour());
        statement.bindLong(4, entity.getMinute());
        statement.bindLong(5, entity.getDaysMask());
        statement.bindLong(6, entity.getActive() ? 1 : 0);
        statement.bindLong(7, entity.getIntervalHours());
        statement.bindLong(8, entity.getAnchorEpochMillis());
      }
    };
    this.__preparedStmtOfDeleteByMedication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dose_schedules WHERE medicationId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dose_schedules";
      }
    };
  }

  @Override
  public Object insert(final DoseScheduleEntity schedule, final Continuation $completion) {
    // The true flag marks a write; the transaction commits only once the row is in, and for an
    // entity with id 0 the result is the key the database just assigned.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDoseScheduleEntity.insertAndReturnId(schedule);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<DoseScheduleEntity> schedules, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All schedules go in one transaction, so if one insert throws, endTransaction rolls
          // back the earlier ones and none are kept.
          __insertionAdapterOfDoseScheduleEntity.insert(schedules);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByMedication(final long medicationId, final Continuation $completion) {
    return runDelete(__preparedStmtOfDeleteByMedication, medicationId, $completion);
  }

  @Override
  public Object deleteAll(final Continuation $completion) {
    // null tells runDelete to bind nothing, since this statement has no placeholder.
    return runDelete(__preparedStmtOfDeleteAll, null, $completion);
  }

  private Object runDelete(final SharedSQLiteStatement shared, final Long arg, final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and the outer finally gives it back
        // whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = shared.acquire();
        if (arg != null) {
          _stmt.bindLong(1, arg);
        }
        try {
          __db.beginTransaction();
          try {
            // Without setTransactionSuccessful, endTransaction rolls the delete back, and that is
            // what happens when executeUpdateDelete throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByMedication(final long medicationId, final Continuation $completion) {
    // Rows come back by time of day, for example 08:30 before 08:45 before 20:00, whatever order
    // they were inserted in.
    return readList(query("SELECT * FROM dose_schedules WHERE medicationId = ? ORDER BY hour ASC, minute ASC", medicationId), $completion);
  }

  @Override
  public Flow observeByMedication(final long medicationId) {
    return observe(query("SELECT * FROM dose_schedules WHERE medicationId = ? ORDER BY hour ASC, minute ASC", medicationId));
  }

  @Override
  public Object getAll(final Continuation $completion) {
    return readList(query("SELECT * FROM dose_schedules ORDER BY id ASC", null), $completion);
  }

  @Override
  public Flow observeAll() {
    return observe(query("SELECT * FROM dose_schedules ORDER BY id ASC", null));
  }

  @Override
  public Object getAllActive(final Continuation $completion) {
    // The adapter stores active as 1 or 0, so = 1 selects exactly the schedules saved with active
    // true.
    return readList(query("SELECT * FROM dose_schedules WHERE active = 1 ORDER BY id ASC", null), $completion);
  }

  @Override
  public Object getById(final long id, final Continuation $completion) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM dose_schedules WHERE id = ? LIMIT 1", id);
    // LIMIT 1 leaves read at most one row; when no schedule has that id the list is empty and the
    // result is null.
    return CoroutinesRoom.Companion.execute(__db, false, new CancellationSignal(), new Callable<DoseScheduleEntity>() {
      @Override
      public DoseScheduleEntity call() throws Exception {
        try {
          final List<DoseScheduleEntity> _rows = read(_statement);
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  private static RoomSQLiteQuery query(final String sql, final Long arg) {
    // The argument count must match the placeholders: each SQL here has either one ? bound to arg
    // or, when arg is null, none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
    if (arg != null) {
      _statement.bindLong(1, arg);
    }
    return _statement;
  }

  private Object readList(final RoomSQLiteQuery _statement, final Continuation $completion) {
    // The statement is released after one read, so each get call builds its own with query; the
    // CancellationSignal lets the read stop when the calling coroutine is cancelled.
    return CoroutinesRoom.Companion.execute(__db, false, new CancellationSignal(), new Callable<List<DoseScheduleEntity>>() {
      @Override
      public List<DoseScheduleEntity> call() throws Exception {
        try {
          return read(_statement);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  private Flow observe(final RoomSQLiteQuery _statement) {
    // Room calls call again whenever dose_schedules changes, so the flow emits a new list after
    // each write. The same statement serves every re-run and is released only in finalize, once
    // the callable itself is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dose_schedules"}, new Callable<List<DoseScheduleEntity>>() {
      @Override
      public List<DoseScheduleEntity> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<DoseScheduleEntity> read(final RoomSQLiteQuery _statement) {
    // Columns are found by name, so SELECT * may return them in any order; a missing column throws
    // instead of reading the wrong one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _medicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationId");
      final int _hour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _minute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _daysMask = CursorUtil.getColumnIndexOrThrow(_cursor, "daysMask");
      final int _active = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _intervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalHours");
      final int _anchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorEpochMillis");
      // An empty result gives an empty list, never null.
      final List<DoseScheduleEntity> _result = new ArrayList<DoseScheduleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DoseScheduleEntity(_cursor.getLong(_id), _cursor.getLong(_medicationId),
            _cursor.getInt(_hour), _cursor.getInt(_minute), _cursor.getInt(_daysMask),
            _cursor.getInt(_active) != 0, _cursor.getInt(_intervalHours), _cursor.getLong(_anchor)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, because every column is bound and read as a plain integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
