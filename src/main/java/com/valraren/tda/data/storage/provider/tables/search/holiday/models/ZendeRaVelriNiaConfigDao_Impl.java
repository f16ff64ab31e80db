/*
 * Reads and writes the destination picker config rows, which carry a min_char column on top of the
 * departure picker fields. An insert adapter and a shared DELETE statement are created once per
 * database, and each write or clear runs inside its own transaction. Lookups bind the
 * point-of-sale argument into a pooled query and return an RxJava Single that maps only the first
 * matching row, or signals EmptyResultSetException when there is none.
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

public final class ZendeRaVelriNiaConfigDao_Impl
        implements ZendeRaVelriNiaConfigDao {

    private final RoomDatabase __db;

    /**
     * A reusable compiled DELETE, acquired and released around each clear.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearZendeRaVelriNiaConfig;

    private final EntityInsertionAdapter<ZendeRaVelriNiaConfigEntity> __insertionAdapterOfZendeRaVelriNiaConfigEntity;


    public ZendeRaVelriNiaConfigDao_Impl(RoomDatabase db) {
        // Every helper uses this same database, so they share its transactions.
        __db = db;
        __insertionAdapterOfZendeRaVelriNiaConfigEntity = new ZendeRaVelriNiaConfigInsertionAdapter(db);
        __preparedStmtOfClearZendeRaVelriNiaConfig = new ZendeRaVelriNiaConfigClearStatement(db);
    }

    @Override
    public void addZendeRaVelriNiaConfigEntity(
            ZendeRaVelriNiaConfigEntity settings) {
        // This blocking API may not be called while a suspending transaction is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        try {
            // If the insert throws, the transaction is never marked successful and endTransaction
            // rolls it back.
            __insertionAdapterOfZendeRaVelriNiaConfigEntity.insert(settings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public void clearZendeRaVelriNiaConfig() {
        __db.assertNotSuspendingTransaction();
        // The borrowed statement must be released, or the shared statement cannot reuse it.
        SupportSQLiteStatement _stmt =
                __preparedStmtOfClearZendeRaVelriNiaConfig.acquire();
        __db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing inside finally, after the transaction ends, returns the statement even if
            // the delete threw.
            __preparedStmtOfClearZendeRaVelriNiaConfig.release(_stmt);
        }

    }

    @Override
    public Single<ZendeRaVelriNiaConfigEntity> getZendeRaVelriNiaConfig(String PoS) {
        // Rows whose country_code is null always match. For the argument "uk", rows with "uk" or
        // "UK" also match, because LIKE ignores ASCII case. If PoS is null, LIKE evaluates to NULL
        // and only the null-code rows are returned.
        String _sql = "SELECT * FROM holiday_search_destination_picker_config WHERE country_code  IS NULL OR country_code LIKE ?";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (PoS == null) {
            sqlQuery.bindNull(_argIndex);
        } else {
            sqlQuery.bindString(_argIndex, PoS);
        }

        // Bound once, the query is rerun on every subscription to the returned Single.
        return RxRoom.createSingle(new Callable<ZendeRaVelriNiaConfigEntity>() {
            @Override
            public ZendeRaVelriNiaConfigEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);

                ZendeRaVelriNiaConfigEntity _result;
                try {
                    int _cursorIndexOfCountryCode =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfTimeStamp =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    int _cursorIndexOfIsMultiSelectionAllowed =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "is_multi_selection_allowed");
                    int _cursorIndexOfMaximumSelectionAllowed =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_selection_allowed");
                    // min_char is the extra column that this table has and the departure table
                    // lacks.
                    int _cursorIndexOfMinChar =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "min_char");
                    int _cursorIndexOfId =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // When several rows match, only the first is read, and the query sets no order
                    // among them.
                    if (_cursor.moveToFirst()) {
                        String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }

                        long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        // A stored 0 gives false; any other integer gives true.
                        boolean _tmpIsMultiSelectionAllowed =
                                _cursor.getInt(_cursorIndexOfIsMultiSelectionAllowed) != 0;
                        int _tmpMaximumSelectionAllowed =
                                _cursor.getInt(_cursorIndexOfMaximumSelectionAllowed);
                        int _tmpMinChar =
                                _cursor.getInt(_cursorIndexOfMinChar);
                        ZendeRaVelriNiaConfigEntity _result1 =
                                new ZendeRaVelriNiaConfigEntity(
                                        _tmpCountryCode, _tmpTimeStamp ,_tmpIsMultiSelectionAllowed,
                                        _tmpMaximumSelectionAllowed, _tmpMinChar);
                        // The id is assigned after construction because the constructor does not
                        // accept it.
                        _result1.setId(_cursor.getInt(_cursorIndexOfId));
                        _result = _result1;
                    } else {
                        _result = null;
                    }

                    // No matching row makes the Single fail instead of emitting null.
                    if (_result == null) {
                        throw new EmptyResultSetException(
                                "Query returned empty result set: " + sqlQuery.getSql());
                    }
                } finally {
                    // The cursor is closed on every path, including the exception above.
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                // Returning the query to the pool waits for garbage collection of this Callable.
                sqlQuery.release();
            }
        });
    }

    /**
     * No column here needs a type converter, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
