/*
 * Stores and reads the departure picker config rows through Room. Writes go through the insertion
 * adapter inside a transaction, and the clear call runs the shared DELETE statement inside its own
 * transaction. Reads bind the country code into a pooled query and wrap it in an RxJava Single,
 * which on each subscription opens a cursor, maps only the first row to an entity, and fails with
 * EmptyResultSetException when nothing matches. The three helper objects are built once in the
 * constructor and tied to the same database.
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

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ZendeRaDeparturePickerConfigDao_Impl implements ZendeRaDeparturePickerConfigDao {
    /**
     * The database that every statement and query here runs against.
     */
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfClearZendeRaDeparturePickerConfig;
    /**
     * Binds an entity's fields to the INSERT OR REPLACE statement.
     */
    private final EntityInsertionAdapter<ZendeRaDeparturePickerConfigEntity> __insertionAdapterOfZendeRaDeparturePickerConfigEntity;


    /**
     * Builds both helpers on the same database, so inserts, clears and reads share one connection
     * pool and transaction state.
     */
    public ZendeRaDeparturePickerConfigDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfZendeRaDeparturePickerConfigEntity = new ZendeRaDeparturePickerConfigInsertionAdapter(db);
        this.__preparedStmtOfClearZendeRaDeparturePickerConfig = new ZendeRaDeparturePickerConfigClearStatement(db);
    }

    @Override
    public void addZendeRaDeparturePickerConfigEntity(
            ZendeRaDeparturePickerConfigEntity settings) {
        // Room refuses to run this blocking call from inside a coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // The write commits only if setTransactionSuccessful is reached; if insert throws,
            // endTransaction rolls it back.
            this.__insertionAdapterOfZendeRaDeparturePickerConfigEntity.insert(settings);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void clearZendeRaDeparturePickerConfig() {
        this.__db.assertNotSuspendingTransaction();
        // The compiled DELETE is borrowed from the shared statement and must be handed back after
        // use.
        SupportSQLiteStatement _stmt =
                this.__preparedStmtOfClearZendeRaDeparturePickerConfig.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction in the finally block, so the statement returns to
            // the pool even when the delete fails.
            this.__preparedStmtOfClearZendeRaDeparturePickerConfig.release(_stmt);
        }

    }

    @Override
    public Single<ZendeRaDeparturePickerConfigEntity> getZendeRaDeparturePickerConfig(String countryCode) {
        // A row with a null country_code matches any argument. LIKE makes the match
        // case-insensitive for ASCII, so "de" also matches a stored "DE", and % or _ in the
        // argument act as wildcards. A null argument makes LIKE yield NULL, so only rows with a
        // null country_code match.
        String _sql = "SELECT * FROM holiday_search_departure_picker_config WHERE country_code  IS NULL OR country_code LIKE ?";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (countryCode == null) {
            sqlQuery.bindNull(_argIndex);
        } else {
            sqlQuery.bindString(_argIndex, countryCode);
        }

        // The query is bound once here and reused by every subscription; each subscription reruns
        // call().
        return RxRoom.createSingle(new Callable<ZendeRaDeparturePickerConfigEntity>() {
            @Override
            public ZendeRaDeparturePickerConfigEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(
                        ZendeRaDeparturePickerConfigDao_Impl.this.__db,
                        sqlQuery,
                        false,
                        null);

                ZendeRaDeparturePickerConfigEntity _result;
                try {
                    // Columns are found by name, so the order of SELECT * does not matter; a
                    // missing column throws.
                    int _cursorIndexOfCountryCode =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfTimeStamp =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    int _cursorIndexOfIsMultiSelectionAllowed =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "is_multi_selection_allowed");
                    int _cursorIndexOfMaximumSelectionAllowed =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_selection_allowed");
                    int _cursorIndexOfId =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Only the first row is read, and without ORDER BY the query does not fix
                    // which matching row comes first.
                    if (_cursor.moveToFirst()) {
                        String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }

                        long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        // The flag is stored as an integer, and any nonzero value reads as true.
                        boolean _tmpIsMultiSelectionAllowed =
                                _cursor.getInt(_cursorIndexOfIsMultiSelectionAllowed) != 0;
                        int _tmpMaximumSelectionAllowed =
                                _cursor.getInt(_cursorIndexOfMaximumSelectionAllowed);
                        ZendeRaDeparturePickerConfigEntity _result1 =
                                new ZendeRaDeparturePickerConfigEntity(
                                        _tmpCountryCode, _tmpTimeStamp, _tmpIsMultiSelectionAllowed,
                                        _tmpMaximumSelectionAllowed);
                        // The id is not a constructor argument, so it is set after construction.
                        _result1.setId(_cursor.getInt(_cursorIndexOfId));
                        _result = _result1;
                    } else {
                        _result = null;
                    }

                    // An empty result becomes an error on the Single rather than a null emission.
                    if (_result == null) {
                        throw new EmptyResultSetException(
                                "Query returned empty result set: " + sqlQuery.getSql());
                    }
                } finally {
                    // The cursor is closed whether mapping succeeds or throws.
                    _cursor.close();
                }

                return _result;
            }

            // The pooled query goes back to the pool only when this Callable is garbage collected,
            // not after each run.
            @Override
            protected void finalize() {
                sqlQuery.release();
            }
        });
    }

    /**
     * None of the mapped columns needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
