/*
 * Stores flight search configuration rows and flight search response rows in two SQLite tables
 * through Room. On write, the two converter fields turn each payload object into JSON text, and on
 * read they parse that text back into objects. Inserts and clears run synchronously on the
 * caller's thread, each inside its own transaction. The two lookups return a Single that queries
 * only when subscribed and fails with EmptyResultSetException when no row matches. The constructor
 * builds the insertion adapters and clear statements once, and every later call on the instance
 * reuses them.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight;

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

import app.search.serialization.FlightSearchConfigurationType;
import app.search.serialization.FlightSearchType;

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse;
import com.valraren.network.models.response.search.flight.FlightSearchResponse;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FlightSearchDao_Impl implements FlightSearchConfigDao {
  /**
   * Used by both adapters, both clear statements and both queries; every transaction here opens
   * and closes on it.
   */
  public final RoomDatabase database;

  /**
   * Converts the configuration payload to and from the JSON text kept in column
   * flight_search_configuration.
   */
  public final FlightSearchConfigurationType configConverter = new FlightSearchConfigurationType();

  /**
   * Converts the response payload to and from the JSON text kept in column flight_search_response.
   */
  public final FlightSearchType responseConverter = new FlightSearchType();

  public final EntityInsertionAdapter<FlightSearchConfigEntity> configInsertionAdapter;

  public final EntityInsertionAdapter<FlightSearchResponseEntity> responseInsertionAdapter;

  /**
   * Compiled once and reused by every clear; each use must acquire it and then release it.
   */
  public final SharedSQLiteStatement clearResponseStatement;

  public final SharedSQLiteStatement clearConfigStatement;

  public FlightSearchDao_Impl(RoomDatabase database) {
    this.database = database;
    this.configInsertionAdapter = new EntityInsertionAdapter<FlightSearchConfigEntity>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow the column order listed here, and bind must fill them in that
        // order. A row that conflicts on a unique key replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `flight_search_config` (`flight_search_configuration`,`country_code`,`time_stamp`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlightSearchConfigEntity value) {
        String _tmp;
        // A null JSON string goes through bindNull, which stores SQL NULL, because bindString is
        // never handed null here.
        _tmp = configConverter.toJson(value.getResponse());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        String _tmpCountryCode = value.getCountryCode();
        if (_tmpCountryCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpCountryCode);
        }
        // Timestamp and row id are primitives bound as-is, so a row id of 0 is written as 0,
        // unlike the response table below.
        statement.bindLong(3, value.getTimeStamp());
        statement.bindLong(4, value.getRowId());
      }
    };
    this.responseInsertionAdapter = new EntityInsertionAdapter<FlightSearchResponseEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) on the third placeholder stores an id of 0 as NULL rather than 0. Any other
        // id is kept and can replace an existing row through OR REPLACE.
        return "INSERT OR REPLACE INTO `flight_search_response` (`flight_search_response`,`country_code`,`_id`,`time_stamp`,`request_url_code`) VALUES (?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlightSearchResponseEntity value) {
        String _tmp;
        _tmp = responseConverter.toJson(value.flightSearchResponse);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        String _tmpCountryCode = value.countryCode;
        if (_tmpCountryCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpCountryCode);
        }
        // Example: an id of 5 reaches the table as 5, while an id of 0 reaches it as NULL through
        // nullif.
        statement.bindLong(3, value.id);
        statement.bindLong(4, value.timeStamp);
        statement.bindLong(5, value.requestUrlCode);
      }
    };
    this.clearResponseStatement = new ClearFlightSearchResponseStatement(database);
    this.clearConfigStatement = new ClearFlightSearchConfigStatement(database);
  }

  @Override
  public void insertSearchConfig(final FlightSearchConfigEntity flightSearchConfig) {
    // Room rejects this blocking call when the thread is already inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
      // back instead of committing it.
      configInsertionAdapter.insert(flightSearchConfig);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSearchResponses() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends. This returns it for reuse even when the delete throws.
    SupportSQLiteStatement _stmt = clearResponseStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every response row, whatever its country or request code.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearResponseStatement.release(_stmt);
    }
  }

  @Override
  public void insertSearchResponse(final FlightSearchResponseEntity flightSearchResponse) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      responseInsertionAdapter.insert(flightSearchResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSearchConfigs() {
    database.assertNotSuspendingTransaction();
    // Acquired and released in the same order as in deleteSearchResponses, around a delete of
    // every configuration row.
    SupportSQLiteStatement _stmt = clearConfigStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearConfigStatement.release(_stmt);
    }
  }

  @Override
  public Single<FlightSearchResponseEntity> getSearchResponse(final int requestUrlCode,
      final String countryCode) {
    // Rows with a NULL country_code match any country argument. SQLite's LIKE ignores ASCII case,
    // so 'gb' matches 'GB'. When countryCode is null, LIKE NULL yields NULL, so only the
    // NULL-country rows are returned.
    final String _sql = "SELECT * FROM flight_search_response WHERE request_url_code LIKE ? AND (country_code IS NULL OR country_code LIKE ?)";
    // Taken from Room's query pool with two argument slots. The arguments are bound once here, so
    // every subscription to the returned Single runs with these same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestUrlCode);
    _argIndex = 2;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // Nothing touches the database until subscription, and each subscription runs call again.
    return RxRoom.createSingle(new Callable<FlightSearchResponseEntity>() {
      @Override
      public FlightSearchResponseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * does not fix their order; a
          // missing column makes the lookup throw.
          final int _cursorIndexOfFlightSearchResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_search_response");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfRequestUrlCode = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url_code");
          final FlightSearchResponseEntity _result;
          // Only the first row the cursor yields is mapped. The query has no ORDER BY, so when
          // several rows match, SQLite decides which comes first.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFlightSearchResponse)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFlightSearchResponse);
            }
            final FlightSearchResponse _tmpFlightSearchResponse;
            // The stored text, or null for an SQL NULL, is passed to the converter to rebuild the
            // response object.
            _tmpFlightSearchResponse = responseConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // The constructor takes only the payload and the country; id, timestamp and request
            // code are assigned to the public fields afterwards.
            _result = new FlightSearchResponseEntity(_tmpFlightSearchResponse,_tmpCountryCode);
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.requestUrlCode = _cursor.getInt(_cursorIndexOfRequestUrlCode);
          } else {
            _result = null;
          }
          if (_result == null) {
            // No match is reported as an error on the Single, because a Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal path and the exception path.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query returns to the pool only when this callable is finalized, so it stays
        // bound for every subscription the Single receives.
        _statement.release();
      }
    });
  }

  @Override
  public Single<FlightSearchConfigEntity> getSearchConfig(final String countryCode) {
    // Uses the same NULL-or-LIKE country filter as getSearchResponse, but with no request code,
    // and returns the first row in the same way.
    final String _sql = "SELECT * FROM  flight_search_config WHERE country_code IS NULL OR country_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<FlightSearchConfigEntity>() {
      @Override
      public FlightSearchConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfFlightSearchConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_search_configuration");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final FlightSearchConfigEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFlightSearchConfiguration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFlightSearchConfiguration);
            }
            final FlightSearchConfigurationResponse _tmpFlightSearchConfiguration;
            _tmpFlightSearchConfiguration = configConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result = new FlightSearchConfigEntity(_tmpFlightSearchConfiguration,_tmpCountryCode);
            // Timestamp and row id are restored through setters once the entity has been built
            // from payload and country.
            _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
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
      public void finalize() {
        _statement.release();
      }
    });
  }
}
