/*
 * Keeps the excursions a user has recently viewed in the recently_viewed_excursions table. Rows
 * are written through the insert adapter, removed singly through the delete adapter or all at
 * once, and can have their reservation code cleared by pattern. Each write runs synchronously
 * inside a database transaction that commits only if the statement finished without throwing. The
 * two reads return Singles that run their query on subscription and map every column back into a
 * fifteen-argument entity. All adapters and shared statements are built once in the constructor
 * and reused by every call.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyViewedExcursionDaoImpl implements RecentlyViewedExcursionsDao {
  public final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so saving an excursion whose row conflicts with an existing one
  // replaces that row instead of failing.
  public final EntityInsertionAdapter<RecentlyViewedExcursionEntity> __insertionAdapterOfRecentlyViewedExcursionEntity;

  // Deletes rows one entity at a time, matching on excursion_id.
  public final EntityDeletionOrUpdateAdapter<RecentlyViewedExcursionEntity> __deletionAdapterOfRecentlyViewedExcursionEntity;

  // Cached compiled statements: acquire hands out the cached one when it is free and a fresh one
  // when it is already in use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfClearReservationCode;

  // Every adapter and statement is tied to the same database, so all writes of this DAO take part
  // in that database's transactions.
  public RecentlyViewedExcursionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyViewedExcursionEntity = new RecentlyViewedExcursionInsertAdapter(__db);
    this.__deletionAdapterOfRecentlyViewedExcursionEntity = new RecentlyViewedExcursionDeleteAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllRecentlyViewedStatement(__db);
    this.__preparedStmtOfClearReservationCode = new ClearReservationCodeStatement(__db);
  }

  @Override
  public long insertRecentlyViewed(final RecentlyViewedExcursionEntity excursion) {
    // Returns the row id reported for the inserted row. The transaction commits only when the
    // insert did not throw, so a failure leaves the table untouched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRecentlyViewedExcursionEntity.insertAndReturnId(excursion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecentlyViewed(final List<RecentlyViewedExcursionEntity> excursions) {
    // Every entity in the list is deleted inside one transaction, so either all deletions commit
    // or, if one throws, none do. An empty list runs no statement and commits an empty
    // transaction. The row counts from handleMultiple are discarded.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentlyViewedExcursionEntity.handleMultiple(excursions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends. This
    // puts the shared statement back in the cache even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearReservationCode(final String codePattern) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearReservationCode.acquire();
    int _argIndex = 1;
    // A null pattern binds NULL. reservation_code LIKE NULL evaluates to NULL, which WHERE treats
    // as false, so the update changes no rows.
    if (codePattern == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, codePattern);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearReservationCode.release(_stmt);
    }
  }

  @Override
  public Single<List<RecentlyViewedExcursionEntity>> getAllRecentlyViewed() {
    // Rows come largest timestamp first. An empty table yields an empty list rather than an error,
    // unlike getRecentlyViewedByExcursionId.
    final String _sql = "SELECT * FROM recently_viewed_excursions ORDER BY timestamp DESC";
    // The parameterless query is prepared when this method is called. The Callable runs only when
    // the Single is subscribed, and it runs once per subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RecentlyViewedExcursionEntity>>() {
      @Override
      public List<RecentlyViewedExcursionEntity> call() throws Exception {
        // Opens a live cursor with no copy and no cancellation signal; the finally block below
        // always closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once by name before the loop, so the mapping does
          // not depend on the table's column order. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSearchFormReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "search_form_reservation_code");
          // Sized from the cursor's row count so the list does not have to grow while it fills.
          final List<RecentlyViewedExcursionEntity> _result = new ArrayList<RecentlyViewedExcursionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentlyViewedExcursionEntity _item;
            final String _tmpExcursionId;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
            // rather than being read with getString.
            if (_cursor.isNull(_cursorIndexOfExcursionId)) {
              _tmpExcursionId = null;
            } else {
              _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            }
            final long _tmpTimestamp;
            // The timestamp is read as a long with no null check, matching the insert adapter,
            // which always binds a long for it.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpHotelId;
            if (_cursor.isNull(_cursorIndexOfHotelId)) {
              _tmpHotelId = null;
            } else {
              _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
            }
            final String _tmpHotelName;
            if (_cursor.isNull(_cursorIndexOfHotelName)) {
              _tmpHotelName = null;
            } else {
              _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
            }
            final String _tmpFromDate;
            if (_cursor.isNull(_cursorIndexOfFromDate)) {
              _tmpFromDate = null;
            } else {
              _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            }
            final String _tmpToDate;
            if (_cursor.isNull(_cursorIndexOfToDate)) {
              _tmpToDate = null;
            } else {
              _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            }
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            // Latitude and longitude are boxed Doubles, so a NULL coordinate stays null instead of
            // becoming 0.0.
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpSearchFormReservationCode;
            if (_cursor.isNull(_cursorIndexOfSearchFormReservationCode)) {
              _tmpSearchFormReservationCode = null;
            } else {
              _tmpSearchFormReservationCode = _cursor.getString(_cursorIndexOfSearchFormReservationCode);
            }
            // Arguments go in the entity constructor's order. Swapping two String arguments would
            // still compile but would put values into the wrong fields.
            _item = new RecentlyViewedExcursionEntity(_tmpExcursionId,_tmpTimestamp,_tmpTitle,_tmpHotelId,_tmpHotelName,_tmpFromDate,_tmpToDate,_tmpCityId,_tmpVenueId,_tmpLatitude,_tmpLongitude,_tmpReservationCode,_tmpImageUrl,_tmpLocation,_tmpSearchFormReservationCode);
            // Rows are appended in cursor order, so the list keeps the timestamp ordering from the
            // query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when this Callable is finalized, so it stays usable
        // for every subscription of the returned Single.
        _statement.release();
      }
    });
  }

  @Override
  public Single<RecentlyViewedExcursionEntity> getRecentlyViewedByExcursionId(final String excursionId) {
    // In SQLite, == is the same equality test as =.
    final String _sql = "SELECT * FROM recently_viewed_excursions WHERE excursion_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound when this method is called, before any subscription, so every subscription
    // of this Single queries the same id.
    _statement.bindString(1, excursionId);
    return RxRoom.createSingle(new Callable<RecentlyViewedExcursionEntity>() {
      @Override
      public RecentlyViewedExcursionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSearchFormReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "search_form_reservation_code");
          final RecentlyViewedExcursionEntity _result;
          // Only the first matching row is mapped; any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpExcursionId;
            if (_cursor.isNull(_cursorIndexOfExcursionId)) {
              _tmpExcursionId = null;
            } else {
              _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpHotelId;
            if (_cursor.isNull(_cursorIndexOfHotelId)) {
              _tmpHotelId = null;
            } else {
              _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
            }
            final String _tmpHotelName;
            if (_cursor.isNull(_cursorIndexOfHotelName)) {
              _tmpHotelName = null;
            } else {
              _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
            }
            final String _tmpFromDate;
            if (_cursor.isNull(_cursorIndexOfFromDate)) {
              _tmpFromDate = null;
            } else {
              _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            }
            final String _tmpToDate;
            if (_cursor.isNull(_cursorIndexOfToDate)) {
              _tmpToDate = null;
            } else {
              _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            }
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpSearchFormReservationCode;
            if (_cursor.isNull(_cursorIndexOfSearchFormReservationCode)) {
              _tmpSearchFormReservationCode = null;
            } else {
              _tmpSearchFormReservationCode = _cursor.getString(_cursorIndexOfSearchFormReservationCode);
            }
            // Built from the same fifteen columns, in the same order, as the list query.
            _result = new RecentlyViewedExcursionEntity(_tmpExcursionId,_tmpTimestamp,_tmpTitle,_tmpHotelId,_tmpHotelName,_tmpFromDate,_tmpToDate,_tmpCityId,_tmpVenueId,_tmpLatitude,_tmpLongitude,_tmpReservationCode,_tmpImageUrl,_tmpLocation,_tmpSearchFormReservationCode);
          } else {
            _result = null;
          }
          // A missing row becomes EmptyResultSetException and reaches the subscriber as the
          // Single's error, so callers must handle a miss as an error, not as null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same release-on-finalize as in the list query.
        _statement.release();
      }
    });
  }
}
