/*
 * Stores and reads holiday search configuration rows in holiday_search_config. On write, the
 * ZendeRaConfiguration payload is converted to JSON text, and on read it is parsed back. Adding
 * and clearing run synchronously, each inside its own transaction. The lookup by country returns a
 * Single that queries only on subscription and errors with EmptyResultSetException when nothing
 * matches. The adapter, clear statement and converter are created once per instance and shared by
 * every call.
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

import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration;

import holiday.search.serialization.ZendeRaConfigurationType;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "cast"})
public final class ZendeRaConfigDao_Impl extends ZendeRaConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZendeRaConfigEntity> __insertionAdapterOfZendeRaConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearZendeRaConfiguration;

  // Created directly in this field rather than supplied from outside, and used by both bind and
  // the lookup.
  private final ZendeRaConfigurationType __zendeRaConfigurationConverter = new ZendeRaConfigurationType();

  public ZendeRaConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZendeRaConfigEntity = new EntityInsertionAdapter<ZendeRaConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the placeholder positions that bind fills. A row conflicting on a
        // unique key replaces the stored one.
        return "INSERT OR REPLACE INTO `holiday_search_config` (`holiday_search_configuration`,`country_code`,`time_stamp`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZendeRaConfigEntity value) {
        final String _tmp;
        // A null JSON string from the converter is stored as SQL NULL through bindNull.
        _tmp = __zendeRaConfigurationConverter.toJson(value.getZendeRaConfiguration());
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
        stmt.bindLong(3, value.getTimeStamp());
        // Timestamp and id are bound as-is, so an id of 0 is written as 0 and not as NULL.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfClearZendeRaConfiguration = new ClearZendeRaConfigStatement(__db);
  }

  @Override
  public void addZendeRaConfiguration(final ZendeRaConfigEntity config) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, the transaction is never marked successful, and endTransaction rolls it
      // back.
      __insertionAdapterOfZendeRaConfigEntity.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearZendeRaConfiguration() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it, so it is
    // returned for reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearZendeRaConfiguration.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearZendeRaConfiguration.release(_stmt);
    }
  }

  @Override
  public Single<ZendeRaConfigEntity> getSingleZendeRaConfigurationFor(
      final String countryCode) {
    // Rows with a NULL country always match. A null argument makes LIKE yield NULL, so only those
    // rows come back. LIKE ignores ASCII case, so 'de' matches 'DE'.
    final String _sql = "SELECT * FROM  holiday_search_config WHERE country_code  IS NULL OR country_code LIKE ?";
    // Arguments are bound once here, so re-subscribing to the Single repeats the query with the
    // same country.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<ZendeRaConfigEntity>() {
      @Override
      public ZendeRaConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZendeRaConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_configuration");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final ZendeRaConfigEntity _result;
          // Only the first row the cursor yields is mapped; with several matches and no ORDER BY,
          // SQLite decides which one that is.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfZendeRaConfiguration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfZendeRaConfiguration);
            }
            final ZendeRaConfiguration _tmpZendeRaConfiguration;
            _tmpZendeRaConfiguration = __zendeRaConfigurationConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // The entity is built from payload and country, then timestamp and id are restored
            // through setters.
            _result = new ZendeRaConfigEntity(_tmpZendeRaConfiguration,_tmpCountryCode);
            _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          if (_result == null) {
            // An empty result becomes an error on the Single, because a Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when this callable is finalized.
        _statement.release();
      }
    });
  }

  // Reports no converter classes for Room to supply, since this class creates its own converter in
  // a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
