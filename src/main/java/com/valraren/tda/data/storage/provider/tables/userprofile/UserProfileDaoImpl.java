/*
 * Keeps one user profile per row in the userProfile table through Room. An insert adapter turns
 * the profile into a string with UserProfileType and binds it with the row id. A shared statement
 * deletes every row, and a query reads the first row into an RxJava Single. Inserts and deletes
 * run on the calling thread inside a transaction. The read runs only when the Single is
 * subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile;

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

import java.util.concurrent.Callable;

import profile.UserProfileType;

public final class UserProfileDaoImpl implements UserProfileDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserProfileEntity> insertAdapter;

    public final SharedSQLiteStatement deleteStatement;

    /**
     * Shared by bind and the load callable, so writing and reading use the same string conversion
     * in both directions.
     */
    public final UserProfileType jsonConverter = new UserProfileType();

    public UserProfileDaoImpl(final RoomDatabase pDatabase) {
        this.database = pDatabase;
        this.insertAdapter = new EntityInsertionAdapter<UserProfileEntity>(pDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that has the same _id instead of failing, so
                // inserting twice with one row id leaves only the second profile.
                return "INSERT OR REPLACE INTO `userProfile` (`user_profile`,`_id`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement pStmt, final UserProfileEntity pValue) {
                final String _tmp;
                _tmp = jsonConverter.toJson(pValue.getUserProfile());
                // A null string from the converter is stored as SQL NULL, and loadUserProfile
                // hands that null back to fromJson.
                if (_tmp == null) {
                    pStmt.bindNull(1);
                } else {
                    pStmt.bindString(1, _tmp);
                }
                // Parameter 2 is the _id column, matching the column order in createQuery.
                pStmt.bindLong(2, pValue.getRowId());
            }
        };
        this.deleteStatement = new UserProfileDeleteStatement(pDatabase);
    }

    @Override
    public void insertProfile(final UserProfileEntity pUserProfile) {
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only when insert returns normally; endTransaction in
        // finally then commits, or rolls back if insert threw.
        database.beginTransaction();
        try {
            insertAdapter.insert(pUserProfile);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed from the shared holder and handed back in finally
        // after the transaction ends, so later deleteAll calls can reuse it.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    @Override
    public Single<UserProfileEntity> loadUserProfile() {
        final String _sql = "SELECT * FROM  userProfile";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<UserProfileEntity>() {
            @Override
            public UserProfileEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile");
                    final int _cursorRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    UserProfileEntity _result = null;
                    // Only the first row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfUserProfile)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfUserProfile);
                        }
                        _result = new UserProfileEntity(jsonConverter.fromJson(_tmp));
                        _result.setRowId(_cursor.getInt(_cursorRowId));
                    }
                    // An empty table ends the Single with EmptyResultSetException instead of
                    // emitting a value.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object is released here and not after call, because every subscription to
            // the same Single runs call again with this statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


}
