/*
 * Room DAO for the filters table, where each row holds a filters container and a list of selected
 * filter strings, both stored as JSON text, plus an int type. Writes pass a FiltersEntity through
 * one shared insertion adapter inside a transaction. Reads run the same type-filtered SELECT and
 * build a FiltersEntity from the first row with the jsonConverter and listConverter fields, which
 * FiltersQueryCallable also uses. The read is offered as an RxJava Single, a coroutine Flow,
 * LiveData and a suspend call, which differ in how a missing row is reported and when the pooled
 * query is released.
 */
package com.valraren.database.tables.search.filters;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.valraren.database.models.search.filters.FiltersDb;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import app.filters.FiltersDbDescriptor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import holiday.search.serialization.StringListTypeProvider;

/**
 * Dao to store / load filters.
 */
@SuppressWarnings("all")
public final class FiltersDaoImpl implements FiltersDao {
    /**
     * Database that every statement, cursor and transaction in this DAO runs against;
     * FiltersQueryCallable reads it directly through its dao reference.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by both the blocking and the suspending insert, so
     * both write the same columns in the same order.
     */
    public final EntityInsertionAdapter<FiltersEntity> __insertionAdapterOfFiltersEntity;

    /**
     * Shared delete statement: each use must acquire it and release it afterwards so Room can hand
     * it out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllFilters;

    public FiltersDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFiltersEntity = new EntityInsertionAdapter<FiltersEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that collides on a unique key instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `filters` (`filters_container`,`selected_filters`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FiltersEntity value) {
                // The container is serialised to JSON, and column 1 is bound as NULL when the
                // converter returns null.
                final String _tmp = jsonConverter.toJson(value.getFilters());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindString(2, listConverter.toJson(value.getSelectedFilters()));
                // The type goes into the third placeholder, matching the column order in
                // createQuery.
                stmt.bindLong(3, value.getType());
            }
        };
        // One delete statement is created per DAO and shared by every deleteAllFilters call.
        this.__preparedStmtOfDeleteAllFilters = new DeleteFiltersStatement(__db);
    }

    @Override
    public void insertFilters(@NonNull final FiltersEntity filters) {
        // Fails fast when called from inside a coroutine-based transaction, where this blocking
        // transaction must not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFiltersEntity.insert(filters);
            __db.setTransactionSuccessful();
        } finally {
            // Reaching endTransaction without setTransactionSuccessful, as happens when insert
            // throws, rolls the insert back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllFilters() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFilters.acquire();
        // The constant 1 is bound as the type, so only rows of type 1 are deleted; rows of other
        // types, such as the type 0 row read by observeFiltersLiveData, stay.
        _stmt.bindLong(1, 1);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction inside finally, so the statement goes back to the
            // shared pool even when the delete throws.
            __preparedStmtOfDeleteAllFilters.release(_stmt);
        }
    }

    @Override
    public Single<FiltersEntity> getFiltersSingle(final int type) {
        final String _sql = "SELECT * FROM filters WHERE type = ?";
        // Takes a pooled query with one argument slot; it is released in finalize below, because
        // the Single runs the callable after this method has returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // RxRoom.createSingle runs call on each subscription, so every subscriber re-reads the
        // table.
        return RxRoom.createSingle(new Callable<FiltersEntity>() {
            @Override
            public FiltersEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "filters_container");
                    final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_filters");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final FiltersEntity _result;
                    // Only the first row is mapped; any further row with the same type is ignored.
                    if (_cursor.moveToFirst()) {
                        final FiltersDb _tmpFilters;
                        final String _tmp;
                        // A NULL column is passed to the converter as null, and the converter
                        // decides what that becomes.
                        if (_cursor.isNull(_cursorIndexOfFiltersContainer)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
                        }
                        _tmpFilters = jsonConverter.fromJson(_tmp);
                        final List<String> _tmpSelectedFilters;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSelectedFilters)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedFilters);
                        }
                        _tmpSelectedFilters = listConverter.fromJson(_tmp_1);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new FiltersEntity(_tmpFilters, _tmpSelectedFilters, _tmpType);
                    } else {
                        _result = null;
                    }
                    // With no row the Single fails with EmptyResultSetException carrying the SQL
                    // text, because an RxJava Single cannot emit null.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The Single keeps this callable for repeat subscriptions, so the pooled query is
            // returned only when the callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<FiltersEntity> observeFilters(final int type) {
        final String _sql = "SELECT * FROM filters WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // createFlow reruns call and emits a fresh value each time a write invalidates the filters
        // table; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"filters"}, new Callable<FiltersEntity>() {
            @Override
            public FiltersEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "filters_container");
                    final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_filters");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final FiltersEntity _result;
                    if (_cursor.moveToFirst()) {
                        final FiltersDb _tmpFilters;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFiltersContainer)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
                        }
                        _tmpFilters = jsonConverter.fromJson(_tmp);
                        final List<String> _tmpSelectedFilters;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSelectedFilters)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedFilters);
                        }
                        _tmpSelectedFilters = listConverter.fromJson(_tmp_1);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new FiltersEntity(_tmpFilters, _tmpSelectedFilters, _tmpType);
                    } else {
                        _result = null;
                    }
                    // Unlike getFiltersSingle, a missing row is emitted as null instead of raising
                    // an error.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<FiltersEntity> observeFiltersLiveData() {
        final String _sql = "SELECT * FROM filters WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Type 0 is bound as a constant, so this LiveData follows only the type 0 row, whatever
        // type the other methods are given.
        _statement.bindLong(_argIndex, 0);
        // The invalidation tracker reruns FiltersQueryCallable while the LiveData is observed and
        // the filters table changes; that callable releases the query when it is garbage
        // collected.
        return __db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new FiltersQueryCallable(this,_statement));
    }

    @Nullable
    @Override
    public Object loadFiltersSuspend(final int type,
          @NonNull final Continuation<? super FiltersEntity> continuation) {
        final String _sql = "SELECT * FROM filters WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // The cancellation signal lets Room abort the cursor query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // CoroutinesRoom.execute suspends the caller until the callable has run once off the
        // calling thread; false means no transaction wraps the read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FiltersEntity>() {
            @Override
            public FiltersEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "filters_container");
                    final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_filters");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final FiltersEntity _result;
                    if (_cursor.moveToFirst()) {
                        final FiltersDb _tmpFilters;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFiltersContainer)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
                        }
                        _tmpFilters = jsonConverter.fromJson(_tmp);
                        final List<String> _tmpSelectedFilters;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSelectedFilters)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSelectedFilters);
                        }
                        _tmpSelectedFilters = listConverter.fromJson(_tmp_1);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new FiltersEntity(_tmpFilters, _tmpSelectedFilters, _tmpType);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This callable runs only once, so the query is released right after the read,
                    // while the Single and Flow versions wait for finalize.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Nullable
    @Override
    public Object insertFiltersSuspend(@NonNull final FiltersEntity filter,
          @NonNull final Continuation<? super Unit> continuation) {
        // true sends the callable to Room's transaction executor, and the explicit transaction
        // inside makes the insert commit or roll back as a unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFiltersEntity.insert(filter);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Both converters are instance fields initialised before the constructor body runs, so the
     * insertion adapter and every read callable can use them; FiltersQueryCallable reaches them
     * through its dao reference.
     */
    public final FiltersDbDescriptor jsonConverter = new FiltersDbDescriptor();
    public final StringListTypeProvider listConverter = new StringListTypeProvider();
}
