/*
 * Reads and deletes flight check-in records in the flightCheckIn table through Room, keeping the
 * response payload as JSON text made by the shared converter. The lookup is wrapped in an RxJava
 * Single whose callable runs the query on each subscription and decodes the first matching row.
 * The two delete methods borrow their pooled statements, run them inside a transaction and hand
 * them back. All members work on the one database passed to the constructor.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin;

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

import checkin2.FlightCheckInResponseType;

import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class FlightCheckInDaoImpl implements FlightCheckInDao {
  public final RoomDatabase database;

  /**
   * Turns the payload object into the JSON text kept in flight_check_in_payload and back again;
   * the same instance serves writing and reading, so both directions must agree.
   */
  public final FlightCheckInResponseType jsonConverter = new FlightCheckInResponseType();

  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement deleteByReferenceStatement;

  public FlightCheckInDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The insertion adapter is constructed but not retained.
    new EntityInsertionAdapter<FlightCheckInEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `flightCheckIn` (`booking_reference`,`flight_check_in_payload`,`_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlightCheckInEntity entity) {
        if (entity.getBookingReference() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookingReference());
        }
        final String _tmp = jsonConverter.toJson(entity.getFlightCheckInPayload());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getRowId());
      }
    };
    // Both statements are built once here and reused through acquire and release in the delete
    // methods.
    this.deleteAllStatement = new DeleteAllFlightCheckInStatement(__db);
    this.deleteByReferenceStatement = new DeleteFlightCheckInByReferenceStatement(__db);
  }

  @Override
  public Single<FlightCheckInEntity> findByBookingReference(final String bookingReference) {
    // LIKE makes the match case-insensitive for ASCII letters and treats % and _ in the reference
    // as wildcards, so more than one row can match.
    final String _sql = "SELECT * FROM flightCheckIn WHERE booking_reference LIKE ?";
    // The query object comes from Room's pool with room for one argument; finalize below returns
    // it to the pool rather than each run, because every subscription reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, bookingReference);
    return RxRoom.createSingle(new Callable<FlightCheckInEntity>() {
      @Override
      public FlightCheckInEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
          final int _cursorIndexOfFlightCheckInPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_check_in_payload");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final FlightCheckInEntity _result;
          // Only the first row is decoded, and any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            if (_cursor.isNull(_cursorIndexOfBookingReference)) {
              _tmpBookingReference = null;
            } else {
              _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            }
            final FlightCheckInResponsePayload _tmpFlightCheckInPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFlightCheckInPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFlightCheckInPayload);
            }
            // A NULL payload column reaches the converter as null, so the converter decides what
            // the entity gets.
            _tmpFlightCheckInPayload = jsonConverter.fromJson(_tmp);
            _result = new FlightCheckInEntity(_tmpBookingReference,_tmpFlightCheckInPayload);
            // The row id is not a constructor argument, so it is set after construction.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          // With no row the Single fails with EmptyResultSetException instead of emitting null,
          // which an RxJava Single cannot carry.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByBookingReference(final String bookingReference) {
    // Room's guard against running this blocking call inside an open suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByReferenceStatement.acquire();
    int _argIndex = 1;
    // A null reference binds NULL, and LIKE NULL matches no row, so nothing is deleted.
    if (bookingReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing in finally returns the shared statement even on failure, so the next acquire can
      // reuse it.
      deleteByReferenceStatement.release(_stmt);
    }
  }

  /**
   * Removes every check-in row with the same acquire, transaction and release steps as the delete
   * by reference.
   */
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }
}
