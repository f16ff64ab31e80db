/*
 * Caches holiday search responses in the `holiday_search_response` table through Room's
 * generated-DAO machinery. On write, the response object is turned into a JSON string by a shared
 * converter and saved with a country code, id, timestamp and request URL code; on read, the same
 * converter parses the JSON back into an entity. Inserts and the delete-all run synchronously
 * inside a database transaction on the caller's thread. Both lookups return an RxJava `Single`
 * that runs its query only when subscribed, maps the first row the cursor yields, and fails with
 * `EmptyResultSetException` when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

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

import com.valraren.network.models.response.search.holiday.ZendeRaResponse;

import holiday.search.serialization.ZendeRaResponseType;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZendeRaResponseDao_Impl extends ZendeRaResponseDao {
  // One converter instance serves both directions: the insertion adapter calls `toJson` and both
  // read callables call `fromJson`, so the stored column format stays consistent.
  private final ZendeRaResponseType __zendeRaResponseType = new ZendeRaResponseType();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZendeRaResponseEntity> __insertionAdapterOfZendeRaResponseEntity;

  // Reused delete statement that each `clearResponses` call acquires and releases as a pair.
  private final SharedSQLiteStatement __preparedStmtOfClearResponses;

  public ZendeRaResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZendeRaResponseEntity = new EntityInsertionAdapter<ZendeRaResponseEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an entity id of 0 as NULL in `_id` instead of 0. `INSERT OR
        // REPLACE` replaces a row that conflicts on a unique or primary key rather than failing.
        return "INSERT OR REPLACE INTO `holiday_search_response` (`holiday_search_response`,`country_code`,`_id`,`time_stamp`,`request_url_code`) VALUES (?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZendeRaResponseEntity value) {
        // Parameters are bound in the column order of the INSERT: 1 is the JSON, 2 the country
        // code, 3 the id, 4 the timestamp and 5 the URL code. A null JSON string is written as SQL
        // NULL.
        final String _tmp = __zendeRaResponseType.toJson(value.getZendeRaResponse());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        // For example, an id of 0 is bound as 0 and becomes NULL through `nullif`, while an id of
        // 7 is stored as 7.
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getTimeStamp());
        stmt.bindLong(5, value.getUrl());
      }
    };
    this.__preparedStmtOfClearResponses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday_search_response";
        return _query;
      }
    };
  }

  @Override
  public void addZendeRaResponseData(final ZendeRaResponseEntity entity) {
    // The insert is wrapped in a transaction; `endTransaction` in `finally` commits only if
    // `setTransactionSuccessful` was reached, so an exception from `insert` rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZendeRaResponseEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearResponses() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in `finally` even if
    // the delete throws, so the shared instance can be reused by the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearResponses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearResponses.release(_stmt);
    }
  }

  @Override
  public Single<ZendeRaResponseEntity> getLastZendeRaResponseDataSingle() {
    // There is no WHERE or ORDER BY clause, so only the first row the cursor yields is returned,
    // and with several stored rows SQLite decides which one that is.
    final String _sql = "SELECT * FROM holiday_search_response";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `createSingle` defers the query until subscription, so nothing touches the database until
    // the `Single` is subscribed.
    return RxRoom.createSingle(new Callable<ZendeRaResponseEntity>() {
      @Override
      public ZendeRaResponseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their position in `SELECT *` does not matter; a
          // missing column throws inside `call` and surfaces as a `Single` error.
          final int _cursorIndexOfZendeRaResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_response");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url_code");
          final ZendeRaResponseEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfZendeRaResponse)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfZendeRaResponse);
            }
            final ZendeRaResponse _tmpZendeRaResponse;
            // When the column is NULL, `fromJson` receives null, and what it returns in that case
            // is up to the converter.
            _tmpZendeRaResponse = __zendeRaResponseType.fromJson(_tmp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // The constructor takes only the response and the country code, so the id, timestamp
            // and URL code are set afterwards from their columns.
            _result = new ZendeRaResponseEntity(_tmpZendeRaResponse,_tmpCountryCode);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _result.setUrl(_cursor.getInt(_cursorIndexOfUrl));
          } else {
            _result = null;
          }
          // An empty result is signalled as an `EmptyResultSetException` error on the `Single`,
          // because a `Single` cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, not after each
      // run, which keeps its bound arguments usable if the `Single` is subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ZendeRaResponseEntity> getZendeRaResponseData(final int url,
      final String countryCode) {
    // The URL code is compared with LIKE against the bound integer. A row whose `country_code` is
    // NULL matches any country argument; for example, "GB" matches rows with "gb" or "GB" (LIKE
    // ignores ASCII case) as well as rows with a NULL country code.
    final String _sql = "SELECT * FROM holiday_search_response WHERE request_url_code LIKE ? AND (country_code IS NULL OR country_code LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite bind indices start at 1, matching the order of the two placeholders.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, url);
    _argIndex = 2;
    // A null country argument binds NULL, and `LIKE NULL` is never true, so only rows with a NULL
    // `country_code` can match.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<ZendeRaResponseEntity>() {
      @Override
      public ZendeRaResponseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZendeRaResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_response");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url_code");
          final ZendeRaResponseEntity _result;
          // Only the first matching row is mapped; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfZendeRaResponse)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfZendeRaResponse);
            }
            final ZendeRaResponse _tmpZendeRaResponse;
            _tmpZendeRaResponse = __zendeRaResponseType.fromJson(_tmp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result = new ZendeRaResponseEntity(_tmpZendeRaResponse,_tmpCountryCode);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _result.setUrl(_cursor.getInt(_cursorIndexOfUrl));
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

  // Returns an empty list: the converter is created directly as a field rather than registered
  // with Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
