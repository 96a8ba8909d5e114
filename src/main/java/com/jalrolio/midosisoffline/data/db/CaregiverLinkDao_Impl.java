/*
 * Implements the data-access contract for the caregiver_links table on top of Room, turning each
 * call into SQL and mapping each result row into a CaregiverLinkEntity. The constructor compiles
 * the insert, update and fixed write statements once and ties them to the shared RoomDatabase, so
 * every method reuses the same objects. Writes run as suspending calls inside their own
 * transaction on Room's transaction executor. One-shot reads complete the caller's continuation
 * with a list or a single entity. The two observe methods return Flows that re-run their query
 * whenever caregiver_links changes.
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
 * Every suspending method takes the caller's Continuation and hands it to CoroutinesRoom, which
 * suspends the caller until the Callable's result is ready and then resumes it with that value.
 */
public final class CaregiverLinkDao_Impl implements CaregiverLinkDao {
  /**
   * Shared by every adapter and statement built in the constructor and by each query method; all
   * transactions and cursors go through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds the nine entity fields in column order. Each insert call reuses this one adapter instead
   * of building new SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCaregiverLinkEntity;

  /**
   * Its bind method fills ten placeholders: the nine SET columns, then the id again for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCaregiverLinkEntity;

  /**
   * A SharedSQLiteStatement lends out one compiled statement at a time, so each user must acquire
   * it and later release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statements and stores the database; no SQL runs here.
   */
  public CaregiverLinkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaregiverLinkEntity = new EntityInsertionAdapter<CaregiverLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an entity id of 0 as NULL, so a new link with id 0 lets the database
        // pick the key. A nonzero id that clashes with an existing row replaces that row rather
        // than failing.
        return "INSERT OR REPLACE INTO `caregiver_links` (`id`,`patientName`,`driveFileId`,`aesKeyAliasOrEncrypted`,`role`,`lastSyncedAt`,`alertDelayMinutes`,`contactPhone`,`caregiverEmail`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CaregiverLinkEntity entity) {
        // Strings go through bindString with no null check, so each string field of the entity is
        // expected to be non-null.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPatientName());
        statement.bindString(3, entity.getDriveFileId());
        statement.bindString(4, entity.getAesKeyAliasOrEncrypted());
        statement.bindString(5, entity.getRole());
        statement.bindLong(6, entity.getLastSyncedAt());
        statement.bindLong(7, entity.getAlertDelayMinutes());
        statement.bindString(8, entity.getContactPhone());
        statement.bindString(9, entity.getCaregiverEmail());
      }
    };
    this.__updateAdapterOfCaregiverLinkEntity = new EntityDeletionOrUpdateAdapter<CaregiverLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop this statement and undo its changes,
        // and the exception reaches the caller.
        return "UPDATE OR ABORT `caregiver_links` SET `id` = ?,`patientName` = ?,`driveFileId` = ?,`aesKeyAliasOrEncrypted` = ?,`role` = ?,`lastSyncedAt` = ?,`alertDelayMinutes` = ?,`contactPhone` = ?,`caregiverEmail` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CaregiverLinkEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPatientName());
        statement.bindString(3, entity.getDriveFileId());
        statement.bindString(4, entity.getAesKeyAliasOrEncrypted());
        statement.bindString(5, entity.getRole());
        statement.bindLong(6, entity.getLastSyncedAt());
        statement.bindLong(7, entity.getAlertDelayMinutes());
        statement.bindString(8, entity.getContactPhone());
        statement.bindString(9, entity.getCaregiverEmail());
        // The id is bound both as the SET value and as the WHERE key, so an update can never
        // change a row's id; it only rewrites the row whose id matches, and an unknown id changes
        // nothing.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateLastSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the timestamp and placeholder 2 is the row id; the binding in
        // updateLastSynced follows this order.
        final String _query = "UPDATE caregiver_links SET lastSyncedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM caregiver_links WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM caregiver_links";
        return _query;
      }
    };
  }

  /**
   * Resolves to the row id reported for the inserted row. The true flag selects Room's transaction
   * executor so writes do not run on the caller's thread.
   */
  @Override
  public Object insert(final CaregiverLinkEntity link, final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db,true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is never reached, and
        // endTransaction in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // For an insert that replaced a row, this is the id of the new row.
          final Long _result = __insertionAdapterOfCaregiverLinkEntity.insertAndReturnId(link);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to Unit whether or not a row matched; the caller is not told how many rows changed.
   */
  @Override
  public Object update(final CaregiverLinkEntity link,
      final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db,true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count that handle returns is dropped here.
          __updateAdapterOfCaregiverLinkEntity.handle(link);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Changes only lastSyncedAt for one row, leaving every other column as it is, so a caller does
   * not need to load and rewrite the whole entity to record a sync time.
   */
  @Override
  public Object updateLastSynced(final long id, final long timestamp,
      final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db,true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is held from here until the outer finally releases it. Skipping release
        // would stop this shared statement from being handed out again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSynced.acquire();
        int _argIndex = 1;
        // For id 7 and timestamp 1000 this runs UPDATE ... SET lastSyncedAt = 1000 WHERE id = 7.
        // Swapping the two binds would look up row 1000 instead.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // A missing id matches no rows and completes normally without raising an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs even when the transaction fails, so the shared statement is always handed back.
          __preparedStmtOfUpdateLastSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deleting an id that does not exist is a silent no-op, because the affected-row count is not
   * checked.
   */
  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db,true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
   * Nothing to bind, because the statement has no placeholders.
   */
  @Override
  public Object deleteAll(final Continuation $completion) {
    return CoroutinesRoom.Companion.execute(__db,true, new Callable<Unit>() {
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

  /**
   * Each table change emits a fresh list with the highest id first; for ids 1, 2 and 3 the list is
   * [3, 2, 1]. An empty table emits an empty list.
   */
  @Override
  public Flow observeAll() {
    final String _sql = "SELECT * FROM caregiver_links ORDER BY id DESC";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches: any write to caregiver_links through this
    // database re-runs call() and emits a new list. false means the read runs outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"caregiver_links"}, new Callable<List<CaregiverLinkEntity>>() {
      @Override
      public List<CaregiverLinkEntity> call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfPatientName = sc.a(_cursor, "patientName");
          final int _cursorIndexOfDriveFileId = sc.a(_cursor, "driveFileId");
          final int _cursorIndexOfAesKeyAliasOrEncrypted = sc.a(_cursor, "aesKeyAliasOrEncrypted");
          final int _cursorIndexOfRole = sc.a(_cursor, "role");
          final int _cursorIndexOfLastSyncedAt = sc.a(_cursor, "lastSyncedAt");
          final int _cursorIndexOfAlertDelayMinutes = sc.a(_cursor, "alertDelayMinutes");
          final int _cursorIndexOfContactPhone = sc.a(_cursor, "contactPhone");
          final int _cursorIndexOfCaregiverEmail = sc.a(_cursor, "caregiverEmail");
          // The capacity is set from the row count so that adding every row never grows the list.
          final List<CaregiverLinkEntity> _result = new ArrayList<CaregiverLinkEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // at the last row.
          while (_cursor.moveToNext()) {
            final CaregiverLinkEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            final String _tmpDriveFileId;
            _tmpDriveFileId = _cursor.getString(_cursorIndexOfDriveFileId);
            final String _tmpAesKeyAliasOrEncrypted;
            _tmpAesKeyAliasOrEncrypted = _cursor.getString(_cursorIndexOfAesKeyAliasOrEncrypted);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final long _tmpLastSyncedAt;
            _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final int _tmpAlertDelayMinutes;
            // alertDelayMinutes is read as an int, while id and lastSyncedAt are read as longs,
            // matching the constructor's types.
            _tmpAlertDelayMinutes = _cursor.getInt(_cursorIndexOfAlertDelayMinutes);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            final String _tmpCaregiverEmail;
            _tmpCaregiverEmail = _cursor.getString(_cursorIndexOfCaregiverEmail);
            _item = new CaregiverLinkEntity(_tmpId,_tmpPatientName,_tmpDriveFileId,_tmpAesKeyAliasOrEncrypted,_tmpRole,_tmpLastSyncedAt,_tmpAlertDelayMinutes,_tmpContactPhone,_tmpCaregiverEmail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object must outlive every re-run of call(), so it is released only when the
      // Callable is finalized, not after each read.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows with the lowest id first, the reverse of observeAll, as a one-time snapshot.
   */
  @Override
  public Object getAll(final Continuation $completion) {
    final String _sql = "SELECT * FROM caregiver_links ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute, which links it to the caller's coroutine cancellation.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<CaregiverLinkEntity>>() {
      @Override
      public List<CaregiverLinkEntity> call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfPatientName = sc.a(_cursor, "patientName");
          final int _cursorIndexOfDriveFileId = sc.a(_cursor, "driveFileId");
          final int _cursorIndexOfAesKeyAliasOrEncrypted = sc.a(_cursor, "aesKeyAliasOrEncrypted");
          final int _cursorIndexOfRole = sc.a(_cursor, "role");
          final int _cursorIndexOfLastSyncedAt = sc.a(_cursor, "lastSyncedAt");
          final int _cursorIndexOfAlertDelayMinutes = sc.a(_cursor, "alertDelayMinutes");
          final int _cursorIndexOfContactPhone = sc.a(_cursor, "contactPhone");
          final int _cursorIndexOfCaregiverEmail = sc.a(_cursor, "caregiverEmail");
          final List<CaregiverLinkEntity> _result = new ArrayList<CaregiverLinkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CaregiverLinkEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            final String _tmpDriveFileId;
            _tmpDriveFileId = _cursor.getString(_cursorIndexOfDriveFileId);
            final String _tmpAesKeyAliasOrEncrypted;
            _tmpAesKeyAliasOrEncrypted = _cursor.getString(_cursorIndexOfAesKeyAliasOrEncrypted);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final long _tmpLastSyncedAt;
            _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final int _tmpAlertDelayMinutes;
            _tmpAlertDelayMinutes = _cursor.getInt(_cursorIndexOfAlertDelayMinutes);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            final String _tmpCaregiverEmail;
            _tmpCaregiverEmail = _cursor.getString(_cursorIndexOfCaregiverEmail);
            _item = new CaregiverLinkEntity(_tmpId,_tmpPatientName,_tmpDriveFileId,_tmpAesKeyAliasOrEncrypted,_tmpRole,_tmpLastSyncedAt,_tmpAlertDelayMinutes,_tmpContactPhone,_tmpCaregiverEmail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query runs call() only once, so the query object is released right after
          // that single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to null when no row has this id; callers must handle that case.
   */
  @Override
  public Object getById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM caregiver_links WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<CaregiverLinkEntity>() {
      @Override
      public CaregiverLinkEntity call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfPatientName = sc.a(_cursor, "patientName");
          final int _cursorIndexOfDriveFileId = sc.a(_cursor, "driveFileId");
          final int _cursorIndexOfAesKeyAliasOrEncrypted = sc.a(_cursor, "aesKeyAliasOrEncrypted");
          final int _cursorIndexOfRole = sc.a(_cursor, "role");
          final int _cursorIndexOfLastSyncedAt = sc.a(_cursor, "lastSyncedAt");
          final int _cursorIndexOfAlertDelayMinutes = sc.a(_cursor, "alertDelayMinutes");
          final int _cursorIndexOfContactPhone = sc.a(_cursor, "contactPhone");
          final int _cursorIndexOfCaregiverEmail = sc.a(_cursor, "caregiverEmail");
          final CaregiverLinkEntity _result;
          // With LIMIT 1 there is at most one row, so only the first is read; an empty cursor goes
          // to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            final String _tmpDriveFileId;
            _tmpDriveFileId = _cursor.getString(_cursorIndexOfDriveFileId);
            final String _tmpAesKeyAliasOrEncrypted;
            _tmpAesKeyAliasOrEncrypted = _cursor.getString(_cursorIndexOfAesKeyAliasOrEncrypted);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final long _tmpLastSyncedAt;
            _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final int _tmpAlertDelayMinutes;
            _tmpAlertDelayMinutes = _cursor.getInt(_cursorIndexOfAlertDelayMinutes);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            final String _tmpCaregiverEmail;
            _tmpCaregiverEmail = _cursor.getString(_cursorIndexOfCaregiverEmail);
            _result = new CaregiverLinkEntity(_tmpId,_tmpPatientName,_tmpDriveFileId,_tmpAesKeyAliasOrEncrypted,_tmpRole,_tmpLastSyncedAt,_tmpAlertDelayMinutes,_tmpContactPhone,_tmpCaregiverEmail);
          } else {
            // A missing row is reported as null, not as an exception.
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
   * Both the driveFileId and the role must match. If no row matches, the result is null.
   */
  @Override
  public Object getByDriveFileAndRole(final String driveFileId, final String role,
      final Continuation $completion) {
    // LIMIT 1 with no ORDER BY: when several rows share this driveFileId and role, SQL does not
    // say which one comes back.
    final String _sql = "SELECT * FROM caregiver_links WHERE driveFileId = ? AND role = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, driveFileId);
    _argIndex = 2;
    _statement.bindString(_argIndex, role);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<CaregiverLinkEntity>() {
      @Override
      public CaregiverLinkEntity call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfPatientName = sc.a(_cursor, "patientName");
          final int _cursorIndexOfDriveFileId = sc.a(_cursor, "driveFileId");
          final int _cursorIndexOfAesKeyAliasOrEncrypted = sc.a(_cursor, "aesKeyAliasOrEncrypted");
          final int _cursorIndexOfRole = sc.a(_cursor, "role");
          final int _cursorIndexOfLastSyncedAt = sc.a(_cursor, "lastSyncedAt");
          final int _cursorIndexOfAlertDelayMinutes = sc.a(_cursor, "alertDelayMinutes");
          final int _cursorIndexOfContactPhone = sc.a(_cursor, "contactPhone");
          final int _cursorIndexOfCaregiverEmail = sc.a(_cursor, "caregiverEmail");
          final CaregiverLinkEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            final String _tmpDriveFileId;
            _tmpDriveFileId = _cursor.getString(_cursorIndexOfDriveFileId);
            final String _tmpAesKeyAliasOrEncrypted;
            _tmpAesKeyAliasOrEncrypted = _cursor.getString(_cursorIndexOfAesKeyAliasOrEncrypted);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final long _tmpLastSyncedAt;
            _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final int _tmpAlertDelayMinutes;
            _tmpAlertDelayMinutes = _cursor.getInt(_cursorIndexOfAlertDelayMinutes);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            final String _tmpCaregiverEmail;
            _tmpCaregiverEmail = _cursor.getString(_cursorIndexOfCaregiverEmail);
            _result = new CaregiverLinkEntity(_tmpId,_tmpPatientName,_tmpDriveFileId,_tmpAesKeyAliasOrEncrypted,_tmpRole,_tmpLastSyncedAt,_tmpAlertDelayMinutes,_tmpContactPhone,_tmpCaregiverEmail);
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
   * A one-time list of links with the given role, highest id first. An unknown role gives an empty
   * list, not null.
   */
  @Override
  public Object getByRole(final String role,
      final Continuation $completion) {
    final String _sql = "SELECT * FROM caregiver_links WHERE role = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, role);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<CaregiverLinkEntity>>() {
      @Override
      public List<CaregiverLinkEntity> call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfPatientName = sc.a(_cursor, "patientName");
          final int _cursorIndexOfDriveFileId = sc.a(_cursor, "driveFileId");
          final int _cursorIndexOfAesKeyAliasOrEncrypted = sc.a(_cursor, "aesKeyAliasOrEncrypted");
          final int _cursorIndexOfRole = sc.a(_cursor, "role");
          final int _cursorIndexOfLastSyncedAt = sc.a(_cursor, "lastSyncedAt");
          final int _cursorIndexOfAlertDelayMinutes = sc.a(_cursor, "alertDelayMinutes");
          final int _cursorIndexOfContactPhone = sc.a(_cursor, "contactPhone");
          final int _cursorIndexOfCaregiverEmail = sc.a(_cursor, "caregiverEmail");
          final List<CaregiverLinkEntity> _result = new ArrayList<CaregiverLinkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CaregiverLinkEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            final String _tmpDriveFileId;
            _tmpDriveFileId = _cursor.getString(_cursorIndexOfDriveFileId);
            final String _tmpAesKeyAliasOrEncrypted;
            _tmpAesKeyAliasOrEncrypted = _cursor.getString(_cursorIndexOfAesKeyAliasOrEncrypted);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final long _tmpLastSyncedAt;
            _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final int _tmpAlertDelayMinutes;
            _tmpAlertDelayMinutes = _cursor.getInt(_cursorIndexOfAlertDelayMinutes);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            final String _tmpCaregiverEmail;
            _tmpCaregiverEmail = _cursor.getString(_cursorIndexOfCaregiverEmail);
            _item = new CaregiverLinkEntity(_tmpId,_tmpPatientName,_tmpDriveFileId,_tmpAesKeyAliasOrEncrypted,_tmpRole,_tmpLastSyncedAt,_tmpAlertDelayMinutes,_tmpContactPhone,_tmpCaregiverEmail);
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

  /**
   * A Flow version of getByRole that re-emits the filtered list on every change to
   * caregiver_links.
   */
  @Override
  public Flow observeByRole(final String role) {
    final String _sql = "SELECT * FROM caregiver_links WHERE role = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The role is bound once, when the flow is created, so every later emission filters by that
    // same role.
    _statement.bindString(_argIndex, role);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"caregiver_links"}, new Callable<List<CaregiverLinkEntity>>() {
      @Override
      public List<CaregiverLinkEntity> call() throws Exception {
        final Cursor _cursor = tc.e(__db, _statement);
        try {
          final int _cursorIndexOfId = sc.a(_cursor, "id");
          final int _cursorIndexOfPatientName = sc.a(_cursor, "patientName");
          final int _cursorIndexOfDriveFileId = sc.a(_cursor, "driveFileId");
          final int _cursorIndexOfAesKeyAliasOrEncrypted = sc.a(_cursor, "aesKeyAliasOrEncrypted");
          final int _cursorIndexOfRole = sc.a(_cursor, "role");
          final int _cursorIndexOfLastSyncedAt = sc.a(_cursor, "lastSyncedAt");
          final int _cursorIndexOfAlertDelayMinutes = sc.a(_cursor, "alertDelayMinutes");
          final int _cursorIndexOfContactPhone = sc.a(_cursor, "contactPhone");
          final int _cursorIndexOfCaregiverEmail = sc.a(_cursor, "caregiverEmail");
          final List<CaregiverLinkEntity> _result = new ArrayList<CaregiverLinkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CaregiverLinkEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPatientName;
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            final String _tmpDriveFileId;
            _tmpDriveFileId = _cursor.getString(_cursorIndexOfDriveFileId);
            final String _tmpAesKeyAliasOrEncrypted;
            _tmpAesKeyAliasOrEncrypted = _cursor.getString(_cursorIndexOfAesKeyAliasOrEncrypted);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final long _tmpLastSyncedAt;
            _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final int _tmpAlertDelayMinutes;
            _tmpAlertDelayMinutes = _cursor.getInt(_cursorIndexOfAlertDelayMinutes);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            final String _tmpCaregiverEmail;
            _tmpCaregiverEmail = _cursor.getString(_cursorIndexOfCaregiverEmail);
            _item = new CaregiverLinkEntity(_tmpId,_tmpPatientName,_tmpDriveFileId,_tmpAesKeyAliasOrEncrypted,_tmpRole,_tmpLastSyncedAt,_tmpAlertDelayMinutes,_tmpContactPhone,_tmpCaregiverEmail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Like observeAll, the bound query is kept for every re-emission and released only when the
      // Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty, because every column maps directly to a long, int or String and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
