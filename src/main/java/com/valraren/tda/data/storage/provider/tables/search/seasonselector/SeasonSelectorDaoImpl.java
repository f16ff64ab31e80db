/*
 * Implements SeasonSelectorDao over Room for season_selector_table, whose rows hold a config_name,
 * a text and a nullable boolean selected that is stored as an integer. Writes are returned as
 * Completables that run inside a transaction when subscribed. Reads come back as LiveData, a
 * Flowable or a Single, and all three use the same LIKE query on config_name and the same mapping
 * from cursor to entity. The statements built in the constructor are reused across calls through
 * acquire and release. Each read's bound query goes back to Room's pool only when its callable is
 * finalized.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeasonSelectorDaoImpl implements SeasonSelectorDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SeasonSelectorEntity> insertionAdapter;

  /**
   * Compiled once and handed out by acquire, so deleteByConfig releases it after every use to let
   * later calls reuse it.
   */
  public final SharedSQLiteStatement deleteByNameStatement;

  public SeasonSelectorDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new SeasonSelectorInsertionAdapter(database);
    this.deleteByNameStatement = new DeleteByConfigNameStatement(database);
    // Created but not kept; no method of this DAO deletes the whole table.
    new DeleteAllStatement(database);
  }

  /**
   * Nothing runs until the returned Completable is subscribed. Then the row is written on the
   * subscribing thread, and any SQLite error becomes the Completable's error.
   */
  @Override
  public Completable insert(final SeasonSelectorEntity entity) {
    return new CompletableFromCallable(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        // The insertion adapter acquires, binds and executes its shared statement. The insert
        // commits only if setTransactionSuccessful runs before endTransaction.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return null;
        } finally {
          // Runs even when the insert throws, so a failed insert rolls back instead of leaving the
          // transaction open.
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the rows whose config_name matches configName as a LIKE pattern. For example, 'a%'
   * removes every config starting with a, and SQLite by default matches ASCII letters regardless
   * of case.
   */
  @Override
  public Completable deleteByConfig(final String configName) {
    return new CompletableFromCallable(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        SupportSQLiteStatement _stmt = deleteByNameStatement.acquire();
        // A null name binds SQL NULL, and NULL LIKE NULL is never true, so no rows are deleted.
        if (configName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, configName);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // Handing the statement back lets the next acquire reuse it, and doing so in finally
          // keeps it available even after a failed delete.
          deleteByNameStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns LiveData holding the first row that matches the LIKE pattern, or null when none
   * matches. Room reruns the query whenever season_selector_table changes while the LiveData is
   * active.
   */
  @Override
  public LiveData<SeasonSelectorEntity> observeByConfig(final String configName) {
    final String _sql = "SELECT * FROM season_selector_table WHERE config_name LIKE ?";
    // The pattern is bound once here and reused by every rerun of the callable, so it cannot
    // change for this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (configName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, configName);
    }
    // The table list tells the invalidation tracker which writes trigger a rerun. The false means
    // the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"season_selector_table"}, false, new Callable<SeasonSelectorEntity>() {
      @Override
      public SeasonSelectorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfConfigName = CursorUtil.getColumnIndexOrThrow(_cursor, "config_name");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final SeasonSelectorEntity _result;
          // Only the first row is mapped. If 'x%' matches two configs, the second is ignored, and
          // which one comes first depends on SQLite's row order.
          if(_cursor.moveToFirst()) {
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfigName)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfigName);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
            }
            // selected comes back as an integer: NULL stays null, 0 becomes false, and any other
            // value, such as 1 or 2, becomes true.
            if (_tmp == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp != 0;
            }
            _result = new SeasonSelectorEntity(_tmpConfig,_tmpText,_tmpSelected);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query must stay bound for reruns, so it returns to Room's pool only when this
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the full list of matching rows on subscribe and again after each change to
   * season_selector_table. When nothing matches, it emits an empty list rather than skipping the
   * emission.
   */
  @Override
  public Flowable<List<SeasonSelectorEntity>> observeListByConfig(final String configName) {
    final String _sql = "SELECT * FROM season_selector_table WHERE config_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, configName);
    return RxRoom.createFlowable(database, false, new String[]{"season_selector_table"}, new Callable<List<SeasonSelectorEntity>>() {
      @Override
      public List<SeasonSelectorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfConfigName = CursorUtil.getColumnIndexOrThrow(_cursor, "config_name");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          // getCount sizes the list up front, and the loop then maps every row in cursor order.
          final List<SeasonSelectorEntity> _result = new ArrayList<SeasonSelectorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SeasonSelectorEntity _item;
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfigName)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfigName);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
            }
            if (_tmp == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp != 0;
            }
            _item = new SeasonSelectorEntity(_tmpConfig,_tmpText,_tmpSelected);
            _result.add(_item);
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

  /**
   * Looks up the first matching row once per subscription, unlike the observing methods, which
   * rerun when the table changes.
   */
  @Override
  public Single<SeasonSelectorEntity> getByConfig(final String configName) {
    final String _sql = "SELECT * FROM season_selector_table WHERE config_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (configName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, configName);
    }
    return RxRoom.createSingle(new Callable<SeasonSelectorEntity>() {
      @Override
      public SeasonSelectorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfConfigName = CursorUtil.getColumnIndexOrThrow(_cursor, "config_name");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final SeasonSelectorEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfigName)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfigName);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
            }
            if (_tmp == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp != 0;
            }
            _result = new SeasonSelectorEntity(_tmpConfig,_tmpText,_tmpSelected);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing match is reported as an
          // EmptyResultSetException naming the SQL, and subscribers must handle that error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool once the callable is collected, as the two observing
      // methods also do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
