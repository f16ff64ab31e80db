/*
 * Implements ShortUrlDao over a Room database for the short_url table. The constructor builds one
 * insertion adapter and one delete statement, and every call reuses them. insert blocks the
 * calling thread inside its own transaction. getByOriginalUrl and deleteByOriginalUrl are
 * suspending calls run through CoroutinesRoom, which completes the given Continuation with the row
 * or with Unit.
 */
package com.valraren.tda.data.storage.provider.tables.shorturl;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortUrlDaoImpl extends ShortUrlDao {
  // Every adapter, statement and transaction in this DAO is bound to this database.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ShortUrlEntity> insertionAdapter;

  // Holds one compiled DELETE statement that is shared between calls, so each acquire must be
  // paired with a release.
  public final SharedSQLiteStatement deleteStatement;

  public ShortUrlDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new ShortUrlInsertionAdapter(database);
    this.deleteStatement = new ShortUrlDeleteStatement(database);
  }

  @Override
  public void insert(ShortUrlEntity shortUrlEntity) {
    // A blocking insert may not run inside a transaction opened by a suspending call, and Room
    // throws here if it does.
    database.assertNotSuspendingTransaction();
    // If the insert throws, for example on an ABORT conflict, setTransactionSuccessful is skipped
    // and endTransaction rolls the write back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(shortUrlEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object getByOriginalUrl(String originalUrl,
      Continuation<? super ShortUrlEntity> continuation) {
    // Matches the original URL exactly, including case and any % or _ characters.
    final String sql = "SELECT * FROM short_url WHERE original_url = ?";
    // Acquires a pooled query with one argument slot, which is given back to the pool in the
    // finally block inside call.
    final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // A null URL is bound as SQL NULL, and since "= NULL" is never true in SQL, it finds no row
    // and the result is null.
    if (originalUrl == null) {
      sqlQuery.bindNull(_argIndex);
    } else {
      sqlQuery.bindString(_argIndex, originalUrl);
    }
    final CancellationSignal _cancellationSignal =
        DBUtil.createCancellationSignal();
    // The false argument runs the query outside a transaction. The returned Object is either the
    // entity or the coroutine suspension marker, as for any suspend function called from Java.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ShortUrlEntity>() {
      @Override
      public ShortUrlEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, and a
          // missing column throws.
          final int _cursorIndexOfShortUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_url_id");
          final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_url");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_url");
          final ShortUrlEntity _result;
          // Only the first row is read, and any further rows with the same URL are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpShortUrlId;
            // The id is read as an int, so a NULL in that column would come back as 0.
            _tmpShortUrlId = _cursor.getInt(_cursorIndexOfShortUrlId);
            final String _tmpShortUrl;
            if (_cursor.isNull(_cursorIndexOfShortUrl)) {
              _tmpShortUrl = null;
            } else {
              _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
            }
            final String _tmpOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
              _tmpOriginalUrl = null;
            } else {
              _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            }
            _result = new ShortUrlEntity(_tmpShortUrlId,_tmpShortUrl,_tmpOriginalUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool only after the cursor is closed, and it must not be
          // used after this.
          sqlQuery.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByOriginalUrl(String originalUrl,
      Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable inside a transaction, and the nested begin/end
    // below joins that transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        if (originalUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, originalUrl);
        }
        database.beginTransaction();
        try {
          // Removes every matching row and ignores the returned count, so a URL with no row
          // finishes without error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement is released after the transaction ends so the next call can reuse it.
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
