/*
 * Stores and reads a holiday date picker configuration per country in
 * holiday_search_date_picker_config. On write, DateConverter turns the start and end dates into
 * Long values, and on read it turns them back into Date. Add and clear run synchronously, each
 * inside its own transaction. The country lookup returns a Single that queries on subscription and
 * errors with EmptyResultSetException when no row matches. The insertion adapter, clear statement
 * and converter are built once per instance and reused.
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

import app.typeconverters.DateConverter;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "cast"})
public final class ZendeRaDatePickerConfigDao_Impl implements ZendeRaDatePickerConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZendeRaDatePickerConfigEntity> __insertionAdapterOfZendeRaDatePickerConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearZendeRaDatePickerConfig;

  // Created in place and used both to write dates as Long and to read them back as Date.
  private final DateConverter __dateConverter = new DateConverter();

  public ZendeRaDatePickerConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZendeRaDatePickerConfigEntity = new EntityInsertionAdapter<ZendeRaDatePickerConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order follows this column list, with country first and id last. A
        // conflicting row on a unique key is replaced.
        return "INSERT OR REPLACE INTO `holiday_search_date_picker_config` (`country_code`,`time_stamp`,`start_date`,`end_date`,`_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ZendeRaDatePickerConfigEntity value) {
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        stmt.bindLong(2, value.getTimeStamp());
        final Long _tmp;
        // When the converter yields null, the column receives SQL NULL; otherwise the Long is
        // bound as-is.
        _tmp = __dateConverter.fromDate(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromDate(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // The id is bound as-is, so 0 is stored as 0 rather than as NULL.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearZendeRaDatePickerConfig = new ClearZendeRaDatePickerConfigStatement(__db);
  }

  @Override
  public void addZendeRaDatePickerConfig(final ZendeRaDatePickerConfigEntity config) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, the transaction stays unmarked, and endTransaction rolls the insert
      // back.
      __insertionAdapterOfZendeRaDatePickerConfigEntity.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearZendeRaDatePickerConfig() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is reused even after a failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearZendeRaDatePickerConfig.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearZendeRaDatePickerConfig.release(_stmt);
    }
  }

  @Override
  public Single<ZendeRaDatePickerConfigEntity> getZendeRaDatePickerConfig(
      final String countryCode) {
    // NULL-country rows always match. With a null argument, LIKE NULL yields NULL, leaving only
    // those rows. LIKE ignores ASCII case, so 'fr' matches 'FR'.
    final String _sql = "SELECT * FROM holiday_search_date_picker_config WHERE country_code  IS NULL OR country_code LIKE ?";
    // The country is bound once here, so every subscription to the Single queries with the same
    // value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<ZendeRaDatePickerConfigEntity>() {
      @Override
      public ZendeRaDatePickerConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final ZendeRaDatePickerConfigEntity _result;
          // Only the first row the cursor yields is mapped; with several matches and no ORDER BY,
          // SQLite decides which one that is.
          if(_cursor.moveToFirst()) {
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final Long _tmp;
            // NULL is checked before getLong, so the converter receives null rather than a number
            // read from a NULL column.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.toDate(_tmp_1);
            // Country, timestamp and both dates go through the constructor; only the id is set
            // afterwards.
            _result = new ZendeRaDatePickerConfigEntity(_tmpCountryCode,_tmpTimeStamp,_tmpStartDate,_tmpEndDate);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          if (_result == null) {
            // No match becomes an error on the Single, because a Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query returns to the pool only when this callable is finalized.
        _statement.release();
      }
    });
  }

  // Reports no converter classes for Room to supply; the DateConverter is created in a field of
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
