/*
 * Implements the booked accommodation DAO on a Room database. The constructor builds one insert
 * adapter and two shared delete statements, all tied to the same database. insert and deleteAll
 * run synchronously on the caller's thread. deleteByBookingReference, getAll and hasBookings
 * return Rx types whose work runs only on subscription. Each shared statement is acquired before
 * use and released only after its transaction ends, so it can be reused.
 */
package com.valraren.database.tables.accommodation.confirmation;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookedAccommodationDao2
  implements BookedAccommodationDao
{
  public final RoomDatabase __db;
  /**
   * acquire hands out the compiled statement and release returns it for the next caller, so every
   * acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __deleteAllBookedAccommodation_4;
  public final SharedSQLiteStatement __deleteBookedAccommodationByRef_1;
  /**
   * Inserts with INSERT OR REPLACE, so an entity that conflicts on a unique key replaces the
   * stored row.
   */
  public final EntityInsertionAdapter<AccommodationEntity> __insertAdapterOfBookedAccommodationEntity;
  
  public BookedAccommodationDao2(RoomDatabase __db)
  {
    this.__db = __db;
    this.__insertAdapterOfBookedAccommodationEntity = new BookedAccommodationInsertAdapter(__db);
    this.__deleteAllBookedAccommodation_4 = new DeleteAllBookedAccommodationStatement(__db);
    this.__deleteBookedAccommodationByRef_1 = new DeleteBookedAccommodationByRefStatement(__db);
  }
  
  @Override
  public void deleteAll()
  {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__deleteAllBookedAccommodation_4.acquire();
    this.__db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      // Runs even when the delete throws. The transaction commits only if setTransactionSuccessful
      // was reached and otherwise rolls back, and the statement is then returned for reuse.
      this.__db.endTransaction();
      this.__deleteAllBookedAccommodation_4.release(statement);
    }
  }
  
  @Override
  public Completable deleteByBookingReference(final String bookingReference)
  {
    // Nothing runs until subscription, and each subscription acquires, binds and executes the
    // statement again. An exception inside call reaches the subscriber as an error.
    return Completable.fromCallable(new Callable()
    {
      public Object call()
        throws Exception
      {
        SupportSQLiteStatement statement = BookedAccommodationDao2.this.__deleteBookedAccommodationByRef_1.acquire();
        String str = bookingReference;
        // A null reference binds SQL NULL, and since booking_ref = NULL is never true in SQL, that
        // call deletes no rows.
        if (str == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, str);
        }
        BookedAccommodationDao2.this.__db.beginTransaction();
        try
        {
          statement.executeUpdateDelete();
          BookedAccommodationDao2.this.__db.setTransactionSuccessful();
          return null;
        }
        finally
        {
          BookedAccommodationDao2.this.__db.endTransaction();
          BookedAccommodationDao2.this.__deleteBookedAccommodationByRef_1.release(statement);
        }
      }
    });
  }
  
  @Override
  public Single<List<AccommodationEntity>> getAll()
  {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  booked_accommodation", 0);
    return RxRoom.createSingle(new Callable()
    {
      // The query is released when the garbage collector finalizes the callable, not after call,
      // so a resubscribed Single can run it again.
      @Override
      public void finalize()
      {
        query.release();
      }
      
      public List<AccommodationEntity> call()
        throws Exception
      {
        Cursor cursor = DBUtil.query(BookedAccommodationDao2.this.__db, query, false, null);
        try
        {
          // Column positions are looked up by name once, before iterating. A missing column throws
          // instead of reading the wrong data.
          int orderUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_uuid");
          int bookingRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_ref");
          int fromDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_date");
          int toDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "to_date");
          int hotelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hotel_name");
          int envIndex = CursorUtil.getColumnIndexOrThrow(cursor, "env");
          // Presized to the row count, so an empty table yields an empty list rather than an
          // error.
          ArrayList<AccommodationEntity> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // A SQL NULL in any column becomes a null field instead of throwing.
            String orderUuid = cursor.isNull(orderUuidIndex) ? null : cursor.getString(orderUuidIndex);
            String bookingRef = cursor.isNull(bookingRefIndex) ? null : cursor.getString(bookingRefIndex);
            String fromDate = cursor.isNull(fromDateIndex) ? null : cursor.getString(fromDateIndex);
            String toDate = cursor.isNull(toDateIndex) ? null : cursor.getString(toDateIndex);
            String hotelName = cursor.isNull(hotelNameIndex) ? null : cursor.getString(hotelNameIndex);
            String env = cursor.isNull(envIndex) ? null : cursor.getString(envIndex);
            list.add(new AccommodationEntity(orderUuid, bookingRef, fromDate, toDate, hotelName, env));
          }
          return list;
        }
        finally
        {
          cursor.close();
        }
      }
    });
  }
  
  @Override
  public Single<Boolean> hasBookings()
  {
    // COUNT(booking_ref) skips rows whose booking_ref is NULL, so a table holding only such rows
    // reports false. The comparison yields 1 or 0.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(booking_ref) > 0 FROM booked_accommodation", 0);
    return RxRoom.createSingle(new Callable()
    {
      @Override
      public void finalize()
      {
        query.release();
      }
      
      public Boolean call()
        throws Exception
      {
        Cursor cursor = DBUtil.query(BookedAccommodationDao2.this.__db, query, false, null);
        try
        {
          // Stays null when there is no row or the value is NULL, which leads to the
          // EmptyResultSetException below. Otherwise a value of 1 gives true and 0 gives false.
          Boolean result = null;
          if (cursor.moveToFirst())
          {
            Integer count = null;
            if (!cursor.isNull(0)) {
              count = Integer.valueOf(cursor.getInt(0));
            }
            if (count != null)
            {
              boolean hasAny = false;
              if (count.intValue() != 0) {
                hasAny = true;
              }
              result = Boolean.valueOf(hasAny);
            }
          }
          if (result != null) {
            return result;
          }
          throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
        }
        finally
        {
          cursor.close();
        }
      }
    });
  }
  
  @Override
  public void insert(AccommodationEntity entity)
  {
    // The adapter compiles, binds and executes the insert inside this transaction, which rolls
    // back if the insert throws.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__insertAdapterOfBookedAccommodationEntity.insert(entity);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
}
