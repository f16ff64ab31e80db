/*
 * Stores and reads search tabs in the search_tabs table, keeping the tab data as JSON text next to
 * a plain country code column and a row id. insert replaces the table's contents: inside one outer
 * transaction it deletes every row through the shared delete statement, then writes the new entity
 * through the insertion adapter, which serialises the tabs with the JSON converter.
 * getByCountryCode returns a Single that runs its query each time it is subscribed to. It parses
 * the tabs back with the same converter and builds an entity from the first matching row, failing
 * with EmptyResultSetException when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs;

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

import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import search.SearchTabsTable;

public final class SearchTabsDaoImpl implements SearchTabsDao {
    /**
     * Owns every transaction opened here; the transactions that clear and insertRow open while
     * insert runs are nested inside insert's outer one.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE text from createQuery and calls bind once for each entity it
     * writes.
     */
    public final EntityInsertionAdapter<SearchTabsEntity> insertionAdapter;

    /**
     * Shared by bind and getByCountryCode, so text written by one is always parsed by the same
     * converter in the other.
     */
    public final SearchTabsTable jsonConverter = new SearchTabsTable();

    public final SharedSQLiteStatement deleteStatement;

    public SearchTabsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchTabsEntity>(database) {
            @Override
            public final String createQuery() {
                // Placeholders follow the column list: 1 is the tab JSON, 2 the country code, 3
                // the row id. Through nullif a row id of 0 is stored as NULL, which leaves the id
                // for the database to choose, while an id of 7 is written as 7. With OR REPLACE, a
                // row that clashes on a unique key is overwritten instead of raising an error.
                return "INSERT OR REPLACE INTO `search_tabs` (`search_tabs`,`selected_country_code`,`_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final SearchTabsEntity value) {
                // A null JSON result is stored as SQL NULL rather than as text.
                final String _tmp = jsonConverter.toJson(value.getSearchTabs());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCountryCode());
                }
                // The id is bound even when it is 0, because the nullif in the query is what turns
                // 0 into NULL.
                statement.bindLong(3, value.getRowId());
            }
        };
        this.deleteStatement = new DeleteSearchTabsStatement(database);
    }

    @Override
    public final void insert(final SearchTabsEntity events) {
        this.database.beginTransaction();
        try {
            // Deleting first leaves only the passed row in the table. If insertRow throws,
            // setTransactionSuccessful is skipped, so the deletion rolls back as well and the old
            // rows survive.
            clear();
            insertRow(events);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one row without deleting any others, so calling it directly rather than through
     * insert adds to whatever rows already exist.
     */
    public final void insertRow(final SearchTabsEntity searchTabsRow) {
        // Throws if the thread is inside a suspending transaction; an ordinary transaction, such
        // as the one insert opens, does not trigger it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(searchTabsRow);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and given back in the
        // finally block after the transaction ends, so another caller can reuse it even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public final Single<SearchTabsEntity> getByCountryCode(final String countryCode) {
        // SQLite's LIKE compares ASCII letters without regard to case and treats % and _ as
        // wildcards, so "us" matches a stored "US", and "%" matches any row whose country code is
        // not NULL.
        final String _sql = "SELECT * FROM search_tabs WHERE selected_country_code LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (countryCode == null) {
            // A null code binds NULL, and LIKE NULL is never true, so this case always ends in
            // EmptyResultSetException.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, countryCode);
        }
        final Callable<SearchTabsEntity> _callable = new Callable<SearchTabsEntity>() {
            @Override
            public final SearchTabsEntity call() throws Exception {
                // Reading outside a transaction is enough here because this callable issues only
                // one SELECT.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfSearchTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "search_tabs");
                    final int _cursorIndexOfSelectedCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_country_code");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final SearchTabsEntity _result;
                    // Only the first matching row is read, and the query sets no order, so when
                    // several rows match the one returned is not fixed.
                    if(_cursor.moveToFirst()) {
                        final String _tmpSearchTabs;
                        if (_cursor.isNull(_cursorIndexOfSearchTabs)) {
                            _tmpSearchTabs = null;
                        } else {
                            _tmpSearchTabs = _cursor.getString(_cursorIndexOfSearchTabs);
                        }
                        final SearchTabs _tmpSearchTabs_1;
                        _tmpSearchTabs_1 = jsonConverter.fromJson(_tmpSearchTabs);
                        final String _tmpSelectedCountryCode;
                        if (_cursor.isNull(_cursorIndexOfSelectedCountryCode)) {
                            _tmpSelectedCountryCode = null;
                        } else {
                            _tmpSelectedCountryCode = _cursor.getString(_cursorIndexOfSelectedCountryCode);
                        }
                        _result = new SearchTabsEntity(_tmpSearchTabs_1,_tmpSelectedCountryCode);
                        // The id is read back with getInt and set after construction, because the
                        // constructor takes only the tabs and the country code.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        // A Single cannot emit null, so an empty result is reported as this error,
                        // which RxRoom passes on to the subscriber's error path.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the pooled query to its pool only when the callable itself is collected,
                // so the same bound query serves every subscription until then.
                _statement.release();
            }
        };
        // Nothing runs until the Single is subscribed to, and each subscription repeats the query
        // and the parsing.
        return RxRoom.createSingle(_callable);
    }
}
