/*
 * Reads and writes rows of holiday_search_result_paging_config through blocking calls, an RxJava
 * Single and Completable, coroutine suspend calls, LiveData and a Flow. Every lookup runs the same
 * SELECT filtered on default_request_hash and sorted by number_pages_loaded descending, so among
 * rows with one hash the one with more pages loaded wins. The three delete variants share the
 * statement held in __preparedStmtOfDeleteExpired: each acquires it, binds the cutoff, runs it
 * inside a transaction and releases it in a finally block. Lookups differ on an empty result: the
 * Single fails with EmptyResultSetException, while the suspend call, LiveData and Flow yield null.
 */
package com.valraren.database.tables.search.holiday.results;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the holiday_search_result_paging_config table. Every read maps the first cursor row
 * to a ZendeRaResultPagingConfigEntity, and every delete reuses one shared prepared
 * statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidayResultPagingConfigDaoImpl implements ZendeRaResultDao2 {
  // Database that every query, transaction and invalidation observer in this class runs against;
  // both helpers below are built on it too.
  public final RoomDatabase database;

  // Compiles and binds the INSERT OR REPLACE for one entity; only insert uses it.
  public final EntityInsertionAdapter<ZendeRaResultPagingConfigEntity> __insertionAdapterOfZendeRaResultPagingConfigEntity;

  // One compiled DELETE reused by deleteExpired, deleteExpiredRx and deleteExpiredSuspend; each
  // caller must release what it acquires so the next call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public HolidayResultPagingConfigDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfZendeRaResultPagingConfigEntity = new HolidayResultPagingConfigInsertionAdapter(database);
    this.__preparedStmtOfDeleteExpired = new HolidayResultPagingConfigDeleteStatement(database);
  }

  @Override
  public void insert(final ZendeRaResultPagingConfigEntity config) {
    // Throws if called from inside a coroutine-based Room transaction, so this blocking write is
    // not mixed into a suspending one.
    this.database.assertNotSuspendingTransaction();
    // The insert is wrapped in a transaction so it commits only if insert returns without
    // throwing; endTransaction in finally rolls it back otherwise.
    this.database.beginTransaction();
    try {
      // A clash on a key replaces the stored row, so calling insert again for the same key updates
      // that row.
      this.__insertionAdapterOfZendeRaResultPagingConfigEntity.insert(config);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteExpired(final long expired_time) {
    this.database.assertNotSuspendingTransaction();
    // Acquire hands back the shared compiled DELETE when it is free; it must be released in the
    // finally below or later calls stop reusing it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExpired.acquire();
    int _argIndex = 1;
    // Binds the cutoff to the single placeholder of timestamp < ?; with expired_time 1000 a row
    // stamped 999 is deleted and one stamped 1000 is kept.
    _stmt.bindLong(_argIndex, expired_time);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after endTransaction so the statement is freed for the next caller even when the
      // delete throws.
      this.__preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public Single<ZendeRaResultPagingConfigEntity> findRxByRequestHash(final int default_request_hash) {
    // LIKE compares the stored hash with the bound integer; an integer's text holds no wildcard
    // characters, so only equal values match.
    final String _sql = "SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE ? ORDER BY number_pages_loaded DESC";
    final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    sqlQuery.bindLong(_argIndex, default_request_hash);
    // The Single runs the callable on each subscription, so the same bound query executes anew
    // every time it is subscribed.
    return RxRoom.createSingle(new Callable<ZendeRaResultPagingConfigEntity>() {
      @Override
      public ZendeRaResultPagingConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);
        try {
          // Column indexes are resolved before the cursor moves, so a table missing any of these
          // columns fails even when no row matches.
          final int _cursorIndexOfPageRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "page_request_hash");
          final int _cursorIndexOfDefaultRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "default_request_hash");
          final int _cursorIndexOfNumberResultPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_result_per_page");
          final int _cursorIndexOfNumberPages = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages");
          final int _cursorIndexOfNumberPagesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages_loaded");
          final int _cursorIndexOfNumberResults = CursorUtil.getColumnIndexOrThrow(_cursor, "number_results");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ZendeRaResultPagingConfigEntity _result;
          // Only the first row is read; rows with 2 and 5 pages loaded for the same hash come back
          // with 5 first, so the 5-page row is returned.
          if (_cursor.moveToFirst()) {
            final int _tmpPage_request_hash;
            _tmpPage_request_hash = _cursor.getInt(_cursorIndexOfPageRequestHash);
            final int _tmpDefault_request_hash;
            _tmpDefault_request_hash = _cursor.getInt(_cursorIndexOfDefaultRequestHash);
            final int _tmpNumber_result_per_page;
            _tmpNumber_result_per_page = _cursor.getInt(_cursorIndexOfNumberResultPerPage);
            final int _tmpNumber_pages;
            _tmpNumber_pages = _cursor.getInt(_cursorIndexOfNumberPages);
            final int _tmpNumber_pages_loaded;
            _tmpNumber_pages_loaded = _cursor.getInt(_cursorIndexOfNumberPagesLoaded);
            final int _tmpNumber_results;
            _tmpNumber_results = _cursor.getInt(_cursorIndexOfNumberResults);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Constructor arguments follow the table's column order; timestamp alone is read as a
            // long.
            _result = new ZendeRaResultPagingConfigEntity(_tmpPage_request_hash,_tmpDefault_request_hash,_tmpNumber_result_per_page,_tmpNumber_pages,_tmpNumber_pages_loaded,_tmpNumber_results,_tmpTimestamp);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty result becomes an error the subscriber
          // receives through onError rather than a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + sqlQuery.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected, because every new
      // subscription reruns it with the same bound argument.
      @Override
      public void finalize() {
        sqlQuery.release();
      }
    });
  }

  @Override
  public Object findByRequestHash(final int default_request_hash,
      final Continuation<? super ZendeRaResultPagingConfigEntity> $completion) {
    final String _sql = "SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE ? ORDER BY number_pages_loaded DESC";
    final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    sqlQuery.bindLong(_argIndex, default_request_hash);
    // The signal is handed to the query below so cancelling the calling coroutine can abort a
    // running SELECT.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around this read; the caller is suspended until the
    // callable returns.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ZendeRaResultPagingConfigEntity>() {
      @Override
      public ZendeRaResultPagingConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, sqlQuery, false, _cancellationSignal);
        try {
          final int _cursorIndexOfPageRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "page_request_hash");
          final int _cursorIndexOfDefaultRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "default_request_hash");
          final int _cursorIndexOfNumberResultPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_result_per_page");
          final int _cursorIndexOfNumberPages = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages");
          final int _cursorIndexOfNumberPagesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages_loaded");
          final int _cursorIndexOfNumberResults = CursorUtil.getColumnIndexOrThrow(_cursor, "number_results");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ZendeRaResultPagingConfigEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPage_request_hash;
            _tmpPage_request_hash = _cursor.getInt(_cursorIndexOfPageRequestHash);
            final int _tmpDefault_request_hash;
            _tmpDefault_request_hash = _cursor.getInt(_cursorIndexOfDefaultRequestHash);
            final int _tmpNumber_result_per_page;
            _tmpNumber_result_per_page = _cursor.getInt(_cursorIndexOfNumberResultPerPage);
            final int _tmpNumber_pages;
            _tmpNumber_pages = _cursor.getInt(_cursorIndexOfNumberPages);
            final int _tmpNumber_pages_loaded;
            _tmpNumber_pages_loaded = _cursor.getInt(_cursorIndexOfNumberPagesLoaded);
            final int _tmpNumber_results;
            _tmpNumber_results = _cursor.getInt(_cursorIndexOfNumberResults);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ZendeRaResultPagingConfigEntity(_tmpPage_request_hash,_tmpDefault_request_hash,_tmpNumber_result_per_page,_tmpNumber_pages,_tmpNumber_pages_loaded,_tmpNumber_results,_tmpTimestamp);
          } else {
            _result = null;
          }
          // Unlike findRxByRequestHash, no match resumes the caller with null instead of an error.
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single execution, since this callable never runs again.
          sqlQuery.release();
        }
      }
    }, $completion);
  }

  @Override
  public Completable deleteExpiredRx(final long expired_time) {
    // fromCallable defers the delete until subscription and discards the returned null, signalling
    // only completion or the thrown error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same acquire, bind, transaction and release sequence as deleteExpired, run on whichever
        // thread subscribes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expired_time);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    });
  }

  @Override
  public Object deleteExpiredSuspend(final long expired_time,
      final Continuation<? super Unit> $completion) {
    // true makes Room run the callable inside its own transaction, so the begin and end below nest
    // within it.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expired_time);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  // Re-queries whenever holiday_search_result_paging_config changes and yields null while no row
  // matches. If several rows share the hash, the one with the most pages loaded is delivered.
  @Override
  public LiveData<ZendeRaResultPagingConfigEntity> liveByRequestHash(final int default_request_hash) {
    final String _sql = "SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE ? ORDER BY number_pages_loaded DESC";
    final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    sqlQuery.bindLong(_argIndex, default_request_hash);
    // Only this table name is watched, so writes to other tables never trigger a re-query; false
    // keeps each re-query outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"holiday_search_result_paging_config"}, false, new Callable<ZendeRaResultPagingConfigEntity>() {
      @Override
      public ZendeRaResultPagingConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);
        try {
          final int _cursorIndexOfPageRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "page_request_hash");
          final int _cursorIndexOfDefaultRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "default_request_hash");
          final int _cursorIndexOfNumberResultPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_result_per_page");
          final int _cursorIndexOfNumberPages = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages");
          final int _cursorIndexOfNumberPagesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages_loaded");
          final int _cursorIndexOfNumberResults = CursorUtil.getColumnIndexOrThrow(_cursor, "number_results");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ZendeRaResultPagingConfigEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPage_request_hash;
            _tmpPage_request_hash = _cursor.getInt(_cursorIndexOfPageRequestHash);
            final int _tmpDefault_request_hash;
            _tmpDefault_request_hash = _cursor.getInt(_cursorIndexOfDefaultRequestHash);
            final int _tmpNumber_result_per_page;
            _tmpNumber_result_per_page = _cursor.getInt(_cursorIndexOfNumberResultPerPage);
            final int _tmpNumber_pages;
            _tmpNumber_pages = _cursor.getInt(_cursorIndexOfNumberPages);
            final int _tmpNumber_pages_loaded;
            _tmpNumber_pages_loaded = _cursor.getInt(_cursorIndexOfNumberPagesLoaded);
            final int _tmpNumber_results;
            _tmpNumber_results = _cursor.getInt(_cursorIndexOfNumberResults);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ZendeRaResultPagingConfigEntity(_tmpPage_request_hash,_tmpDefault_request_hash,_tmpNumber_result_per_page,_tmpNumber_pages,_tmpNumber_pages_loaded,_tmpNumber_results,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only once the LiveData's callable is garbage collected, because each invalidation
      // reruns the same bound query.
      @Override
      public void finalize() {
        sqlQuery.release();
      }
    });
  }

  // The Flow counterpart of liveByRequestHash. It emits null for no match and, like that method,
  // picks the row with the most pages loaded among duplicates.
  @Override
  public Flow<ZendeRaResultPagingConfigEntity> observeByRequestHash(
      final int default_request_hash) {
    final String _sql = "SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE ? ORDER BY number_pages_loaded DESC";
    final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    sqlQuery.bindLong(_argIndex, default_request_hash);
    // Listens on this table only; false runs each re-query without a transaction, and each change
    // to the table triggers a fresh run of the callable below.
    return CoroutinesRoom.createFlow(database, false, new String[]{"holiday_search_result_paging_config"}, new Callable<ZendeRaResultPagingConfigEntity>() {
      @Override
      public ZendeRaResultPagingConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);
        try {
          final int _cursorIndexOfPageRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "page_request_hash");
          final int _cursorIndexOfDefaultRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "default_request_hash");
          final int _cursorIndexOfNumberResultPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_result_per_page");
          final int _cursorIndexOfNumberPages = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages");
          final int _cursorIndexOfNumberPagesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages_loaded");
          final int _cursorIndexOfNumberResults = CursorUtil.getColumnIndexOrThrow(_cursor, "number_results");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ZendeRaResultPagingConfigEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPage_request_hash;
            _tmpPage_request_hash = _cursor.getInt(_cursorIndexOfPageRequestHash);
            final int _tmpDefault_request_hash;
            _tmpDefault_request_hash = _cursor.getInt(_cursorIndexOfDefaultRequestHash);
            final int _tmpNumber_result_per_page;
            _tmpNumber_result_per_page = _cursor.getInt(_cursorIndexOfNumberResultPerPage);
            final int _tmpNumber_pages;
            _tmpNumber_pages = _cursor.getInt(_cursorIndexOfNumberPages);
            final int _tmpNumber_pages_loaded;
            _tmpNumber_pages_loaded = _cursor.getInt(_cursorIndexOfNumberPagesLoaded);
            final int _tmpNumber_results;
            _tmpNumber_results = _cursor.getInt(_cursorIndexOfNumberResults);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ZendeRaResultPagingConfigEntity(_tmpPage_request_hash,_tmpDefault_request_hash,_tmpNumber_result_per_page,_tmpNumber_pages,_tmpNumber_pages_loaded,_tmpNumber_results,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept until garbage collection for the same reason as in liveByRequestHash: the Flow reuses
      // this bound query on every emission.
      @Override
      public void finalize() {
        sqlQuery.release();
      }
    });
  }
}
