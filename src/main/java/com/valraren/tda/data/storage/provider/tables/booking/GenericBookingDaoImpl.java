/*
 * Stores bookings in the generic_booking table as a reservation code and a JSON column, using the
 * type converter to move between JSON text and booking objects. Inserts and deletes run at once
 * inside a transaction. Reads return a Single, and its query runs only when the Single is
 * subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.booking;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.booking.types.GenericBookingType;

import com.valraren.network.models.response.booking.GenericBooking;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public final class GenericBookingDaoImpl extends BookingDao {
  public static final int DEFAULT_VALUE = 0;

  public final RoomDatabase database;
  /**
   * Converts a booking to JSON when writing and parses JSON back into a booking when reading, so
   * both directions share one format.
   */
  public final GenericBookingType converter = new GenericBookingType();

  public final EntityInsertionAdapter<GenericBookingEntity> insertAdapter;

  public final SharedSQLiteStatement deleteByReservationCodeStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public GenericBookingDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<GenericBookingEntity>(__db) {
      @Override
      public String createQuery() {
        // If a new row clashes with an existing row on a unique or primary key, OR REPLACE removes
        // the old row and writes the new one, so inserting again overwrites instead of failing.
        return "INSERT OR REPLACE INTO `generic_booking` (`reservation_code`,`booking`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenericBookingEntity value) {
        if (value.getReservationCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationCode());
        }
        // The booking is stored as JSON text, and a null result is written as SQL NULL.
        final String _tmp = converter.toJson(value.getBooking());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.deleteByReservationCodeStatement = new DeleteByReservationCodeStatement(__db);
    this.deleteAllStatement = new DeleteAllStatement(__db);
  }

  @Override
  public void insertBooking(final GenericBookingEntity item) {
    // Room checks here that the call is not made inside a suspending transaction before it opens
    // its own blocking transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(item);
      // Without this mark, endTransaction rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<GenericBookingEntity>> getAllBookings() {
    final String _sql = "SELECT * FROM generic_booking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription, and the query statement is released once the
    // callable is finalized.
    return RxRoom.createSingle(new Callable<List<GenericBookingEntity>>() {
      @Override
      public List<GenericBookingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          // Sized from the row count, and each row is added in cursor order, so an empty table
          // yields an empty list, not an error.
          final List<GenericBookingEntity> _result = new ArrayList<GenericBookingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GenericBookingEntity _item;
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final String _tmpJsonBooking;
            if (_cursor.isNull(_cursorIndexOfBooking)) {
              _tmpJsonBooking = null;
            } else {
              _tmpJsonBooking = _cursor.getString(_cursorIndexOfBooking);
            }
            // The JSON text read from the column, which may be null, is turned back into a booking
            // by the same converter used for writes.
            final GenericBooking _tmpBooking = converter.fromJson(_tmpJsonBooking);
            _item = new GenericBookingEntity(_tmpReservationCode,_tmpBooking);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> hasBookings() {
    // COUNT skips rows whose reservation_code is NULL. With three coded rows the query gives 1 and
    // so true; with an empty table it gives 0 and so false.
    final String _sql = "SELECT COUNT(reservation_code) > 0 FROM generic_booking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // A missing row or a NULL value gives no answer, and the Single then fails with
          // EmptyResultSetException instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAllBookings() {
    database.assertNotSuspendingTransaction();
    // The shared statement is taken from Room's pool here and given back in the finally block, so
    // it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after the transaction ends, so the same compiled statement can be reused by the
      // next call.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteBookingByReservationCode(final String reservationCode) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByReservationCodeStatement.acquire();
    // The code is bound to the statement's only placeholder, so one call deletes the row or rows
    // with that code.
    _stmt.bindString(1, reservationCode);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByReservationCodeStatement.release(_stmt);
    }
  }
}
