/*
 * Stores and reads preferences records whose header and section list are kept as JSON text in the
 * preferences table. insert and deleteAll run synchronously inside a database transaction, while
 * loadPreferences returns a Single that queries only when subscribed and maps the first row. The
 * two converter fields turn objects into JSON on write and back on read. The insertion adapter and
 * the shared clear statement are built once in the constructor and reused by every call.
 */
package com.valraren.tda.data.storage.provider.tables.preferences;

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

import app.preferences.types.HeaderClassProvider;
import app.preferences.types.SectionTypeReferenceProvider;

import com.valraren.network.models.response.preferences.Header;
import com.valraren.network.models.response.preferences.Section;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class PreferencesDaoImpl implements PreferencesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PreferencesEntity> __insertionAdapterOfPreferencesEntity;

  public final HeaderClassProvider __headerConverter = new HeaderClassProvider();

  public final SectionTypeReferenceProvider __sectionsConverter = new SectionTypeReferenceProvider();

  public final SharedSQLiteStatement __preparedStmtOfClearPreferencesStatement;

  public PreferencesDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreferencesEntity = new EntityInsertionAdapter<PreferencesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an entity that has no id yet is not written
        // with id 0. An entity with rowId 7 binds 7 and, under OR REPLACE, overwrites the row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `preferences` (`header`,`sections`,`_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(
          final SupportSQLiteStatement statement,
          final PreferencesEntity entity) {
        final String _tmp;
        _tmp = __headerConverter.toJson(entity.getHeader());
        // A header that converts to null is stored as SQL NULL, since bindString does not accept a
        // null value.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, __sectionsConverter.toJson(entity.getSections()));
        statement.bindLong(3, entity.getRowId());
      }
    };
    this.__preparedStmtOfClearPreferencesStatement = new ClearPreferencesStatement(__db);
  }

  @Override
  public void insert(final PreferencesEntity preferences) {
    // Fails fast if a suspending transaction is open. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreferencesEntity.insert(preferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken from the shared cache before the transaction. It is handed
    // back in finally after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPreferencesStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPreferencesStatement.release(_stmt);
    }
  }

  @Override
  public Single<PreferencesEntity> loadPreferences() {
    // Only the first row is read. The query is prepared now but runs on each subscription, and an
    // empty table ends the Single with EmptyResultSetException instead of a value.
    final String _sql = "SELECT * FROM  preferences";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<PreferencesEntity>() {
      @Override
      public PreferencesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final PreferencesEntity _result;
          if (_cursor.moveToFirst()) {
            final Header _tmpHeader;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpHeader = __headerConverter.fromJson(_tmp);
            final List<Section> _tmpSections;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSections)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSections);
            }
            _tmpSections = __sectionsConverter.fromJson(_tmp_1);
            _result = new PreferencesEntity(_tmpHeader,_tmpSections);
            // The row id is set after construction because the constructor takes only header and
            // sections.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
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
        // The pooled query is released only when this Callable is finalized, so it stays usable
        // for every subscription of the returned Single.
        _statement.release();
      }
    });
  }
}
