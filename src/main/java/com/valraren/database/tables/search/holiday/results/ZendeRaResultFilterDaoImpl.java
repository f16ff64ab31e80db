/*
 * Room DAO for filter sets recorded against search requests: each row stores a FiltersDb as JSON
 * together with the request hash and paged request hash it belongs to. Inserts go through one
 * insertion adapter inside a transaction, and the only read returns all rows for a request hash as
 * an RxJava Single list. The jsonConverter field serialises on insert and deserialises on read, so
 * both directions use the same format.
 */
package com.valraren.database.tables.search.holiday.results;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.database.models.search.filters.FiltersDb;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.filters.FiltersDbDescriptor;

/**
 * Represent filters that was applied to specific request.
 */
@SuppressWarnings("all")
public final class ZendeRaResultFilterDaoImpl implements ZendeRaResultFilterDao {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insertFilterResult call.
     */
    public final EntityInsertionAdapter<ZendeRaResultFilterEntity> __insertionAdapterOfZendeRaResultFilterEntity;

    public ZendeRaResultFilterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfZendeRaResultFilterEntity = new EntityInsertionAdapter<ZendeRaResultFilterEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL while any other id is inserted as
                // given; with OR REPLACE, a row colliding on a unique key is overwritten instead
                // of failing.
                return "INSERT OR REPLACE INTO `holiday_search_result_filter` (`filters`,`request_data_hash`,`paged_request_data_hash`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ZendeRaResultFilterEntity value) {
                // Column 1 is bound as NULL when the converter returns null for the filter.
                final String _tmp = jsonConverter.toJson(value.getFilter());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.getRequestDataHash());
                stmt.bindLong(3, value.getPagedRequestDataHash());
                // The id goes into the fourth placeholder, where nullif sees it.
                stmt.bindLong(4, value.getId());
            }
        };
    }

    @Override
    public void insertFilterResult(@NonNull final ZendeRaResultFilterEntity result) {
        // Fails fast when called from inside a coroutine-based transaction; the insert then runs
        // in its own transaction, which rolls back if the insert throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfZendeRaResultFilterEntity.insert(result);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<ZendeRaResultFilterEntity>> getFilterResultsSingle(final int requestDataHash) {
        // LIKE without wildcards compares the stored hash and the bound number as text, so 42
        // matches a stored 42 but not 420 or 142.
        final String _sql = "SELECT * FROM holiday_search_result_filter  WHERE request_data_hash LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, requestDataHash);
        // createSingle runs the query on each subscription; with no matching rows the Single emits
        // an empty list rather than failing.
        return RxRoom.createSingle(new Callable<List<ZendeRaResultFilterEntity>>() {
            @Override
            public List<ZendeRaResultFilterEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
                    final int _cursorIndexOfRequestDataHash = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data_hash");
                    final int _cursorIndexOfPagedRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "paged_request_data_hash");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Sized from the cursor's row count so the list never has to grow.
                    final List<ZendeRaResultFilterEntity> _result = new ArrayList<ZendeRaResultFilterEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ZendeRaResultFilterEntity _item;
                        final FiltersDb _tmpFilter;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFilter)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFilter);
                        }
                        // A NULL filters column reaches the converter as null.
                        _tmpFilter = jsonConverter.fromJson(_tmp);
                        final int _tmpRequestDataHash;
                        _tmpRequestDataHash = _cursor.getInt(_cursorIndexOfRequestDataHash);
                        final int _tmpPagedRequestHash;
                        _tmpPagedRequestHash = _cursor.getInt(_cursorIndexOfPagedRequestHash);
                        _item = new ZendeRaResultFilterEntity(_tmpFilter,_tmpRequestDataHash,_tmpPagedRequestHash);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The id is not a constructor argument, so it is set after the entity is
                        // built.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The Single keeps this callable for repeat subscriptions, so the pooled query is
                // released only when the callable is garbage collected.
                _statement.release();
            }
        });
    }

    /**
     * Initialised before the constructor body runs, so the adapter's bind and the read callable
     * can both use it.
     */
    public final FiltersDbDescriptor jsonConverter = new FiltersDbDescriptor();
}
