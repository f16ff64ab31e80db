/*
 * Stores and reads complaint rows in the complaints table through a Room database. insert writes
 * one entity at once inside its own transaction, turning its Date into a Long with the shared
 * DateConverter and mapping a zero row id to NULL. The two lookups bind a single LIKE argument
 * when called and run the query only on subscription through RxRoom Singles. findByReservationCode
 * turns stored Longs back into Dates with the same converter. All methods share the one database
 * handle and converter held in fields.
 */
package com.valraren.tda.data.storage.provider.tables.complaints;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverters.DateConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ComplaintsDaoImpl extends ComplaintsDao {
  public static final int DEFAULT_VALUE = 0;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ComplaintsEntity> __insertionAdapterOfComplaintsEntity;

  /**
   * One converter serves both directions, fromDate when binding an insert and toDate when reading
   * rows, so a change to it alters both the write and the read path.
   */
  private final DateConverter __dateConverter = new DateConverter();

  public ComplaintsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComplaintsEntity = new EntityInsertionAdapter<ComplaintsEntity>(__db) {
      protected void bind(SupportSQLiteStatement statement, ComplaintsEntity value) {
        // Placeholders are numbered in the column order of createQuery: 1 reservation_code, 2
        // date, 3 status, 4 id.
        if (value.getReservationCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getReservationCode());
        }
        final Long _tmp;
        _tmp = __dateConverter.fromDate(value.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, value.getStatus());
        // The row id passes through nullif(?, 0) in the query, so a rowId of 0 reaches the id
        // column as NULL while a rowId of 7 is stored as 7.
        statement.bindLong(4, value.getRowId());
      }

      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of resolving it against the existing
        // row.
        return "INSERT OR ABORT INTO `complaints` (`reservation_code`,`date`,`status`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }
    };
  }

  @Override
  public long insert(final ComplaintsEntity complainsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; if the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      long _result = __insertionAdapterOfComplaintsEntity.insertAndReturnId(complainsEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ComplaintsEntity>> findByReservationCode(final String reservationCode) {
    // LIKE treats % and _ in the argument as wildcards and ignores case for ASCII letters, so the
    // argument acts as a pattern rather than an exact code.
    final String _sql = "SELECT * FROM complaints WHERE reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reservationCode);
    // Nothing runs until subscription, each subscription runs the query again with the same bound
    // argument, and no match yields an empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<ComplaintsEntity>>() {
      @Override
      public List<ComplaintsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ComplaintsEntity> _result = new ArrayList<ComplaintsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ComplaintsEntity _item;
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __dateConverter.toDate(_tmp);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // The entity is built from three columns, and its id is set afterwards through
            // setRowId.
            _item = new ComplaintsEntity(_tmpReservationCode,_tmpDate,_tmpStatus);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is finalized, because
        // every subscription needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countByReservationCode(final String reservationCode) {
    // COUNT(*) always returns exactly one row, so no match gives 0 and the empty-result exception
    // below is not reached for a zero count.
    final String _sql = "SELECT COUNT(*) FROM complaints WHERE reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reservationCode);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
