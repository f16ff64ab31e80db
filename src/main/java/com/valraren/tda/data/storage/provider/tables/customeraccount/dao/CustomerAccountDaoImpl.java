/*
 * Keeps customer account booking summaries in the customer_account_booking_summaries table,
 * storing the bookings list as one JSON string through a shared CustomerAccountBookingsType.
 * insert and clear run at once, each in its own transaction. insert writes or replaces a row by
 * its _id, and clear deletes all rows through a reused statement. getBookingSummaries waits for
 * subscription before reading, then turns the JSON back into a list.
 */
package com.valraren.tda.data.storage.provider.tables.customeraccount.dao;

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

import account.bookings.CustomerAccountBookingSummaryEntity;

import app.booking.types.CustomerAccountBookingsType;

import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerAccountDaoImpl implements CustomerAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerAccountBookingSummaryEntity> __insertionAdapterOfCustomerAccountBookingSummaryEntity;

  // One converter serves both directions, toJson when binding and fromJson when reading, so the
  // stored text must stay readable by it.
  private final CustomerAccountBookingsType __customerAccountBookingsType = new CustomerAccountBookingsType();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CustomerAccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerAccountBookingSummaryEntity = new EntityInsertionAdapter<CustomerAccountBookingSummaryEntity>(__db) {
      protected void bind(SupportSQLiteStatement statement,
          CustomerAccountBookingSummaryEntity value) {
        final String _tmp;
        _tmp = __customerAccountBookingsType.toJson(value.getBookings());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The _id is bound exactly as given, with no zero-to-NULL mapping, so two entities with
        // the same row id land on the same row.
        statement.bindLong(2, value.getRowId());
      }

      protected String createQuery() {
        // OR REPLACE deletes any row that would conflict with the new one before inserting, so
        // repeating an insert with the same _id overwrites instead of failing.
        return "INSERT OR REPLACE INTO `customer_account_booking_summaries` (`bookings`,`_id`) VALUES (?,?)";
      }
    };
    this.__preparedStmtOfClear = new CustomerAccountClearStatement(__db);
  }

  @Override
  public long insert(final CustomerAccountBookingSummaryEntity customerAccountEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCustomerAccountBookingSummaryEntity.insertAndReturnId(customerAccountEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<CustomerAccountBookingSummaryEntity> getBookingSummaries() {
    final String _sql = "SELECT * FROM customer_account_booking_summaries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the first row of the table is read, and an empty table makes the Single fail with
    // EmptyResultSetException instead of emitting null.
    return RxRoom.createSingle(new Callable<CustomerAccountBookingSummaryEntity>() {
      @Override
      public CustomerAccountBookingSummaryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final CustomerAccountBookingSummaryEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookings)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookings);
            }
            final List<CustomerAccountBookingResponse> _tmpBookings;
            // A NULL bookings column reaches fromJson as null, so the converter's handling of null
            // decides which list the entity receives.
            _tmpBookings = __customerAccountBookingsType.fromJson(_tmp);
            _result = new CustomerAccountBookingSummaryEntity(_tmpBookings);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfId);
            _result.setRowId(_tmpRowId);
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
        // The pooled query is returned only when the callable is finalized, so repeated
        // subscriptions can still run it.
        _statement.release();
      }
    });
  }
}
