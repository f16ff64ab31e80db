/*
 * Stores and reads a single-row-style record of booking summaries through Room: a list of
 * BookingSummary objects serialized to JSON, plus a timestamp and an id. Writes go through a
 * compiled INSERT OR REPLACE adapter or the shared delete statement, each wrapped in its own
 * transaction, while replaceAll runs the parent class's logic inside one transaction.
 * getBookingSummary returns a Single that reads the first row and fails when the table is empty.
 * The one converter instance serves both directions of the list column, encoding in the insert
 * binding and decoding in the read.
 */
package com.valraren.database.tables.bookingsummary;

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

import app.typeconverters.BookingSummaryListConverter;

import com.valraren.database.models.summary.BookingSummary;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class BookingSummaryDaoImpl extends BookingSummaryDao {
    /**
     * An id of 0 is what the insert's nullif(?, 0) turns into NULL, so entities still holding this
     * value are written without an explicit id.
     */
    public static final int UNSET_ID = 0;

    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserCentricBookingEntity> insertAdapter;

    public final BookingSummaryListConverter converter = new BookingSummaryListConverter();

    public final SharedSQLiteStatement deleteAllStatement;

    public BookingSummaryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<UserCentricBookingEntity>(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes an insert whose key is already in the table overwrite that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `bookingSummaries` (`booking_summaries`,`time_stamp`,`_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, UserCentricBookingEntity value) {
                // The summary list is stored as one JSON string column, produced by the same
                // converter that decodes it in getBookingSummary.
                stmt.bindString(1, converter.toJson(value.getBookingSummaries()));
                stmt.bindLong(2, value.getTimeStamp());
                stmt.bindLong(3, value.getId());
            }
        };
        this.deleteAllStatement = new DeleteAllBookingSummariesStatement(database);
    }

    @Override
    public final void replaceAll(UserCentricBookingEntity summary) {
        database.beginTransaction();
        try {
            // Every write the parent's replaceAll makes commits or rolls back together; if it
            // throws, endTransaction runs without setTransactionSuccessful and the changes are
            // discarded.
            super.replaceAll(summary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void insert(UserCentricBookingEntity summary) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(summary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The compiled delete is borrowed from the shared statement and given back in finally,
        // after the transaction ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public final Single<UserCentricBookingEntity> getBookingSummary() {
        final String _sql = "SELECT * FROM bookingSummaries";
        // The query object is acquired once when the Single is built and released only in
        // finalize, so each subscription reruns the same query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<UserCentricBookingEntity>() {
            @Override
            public final UserCentricBookingEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfBookingSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_summaries");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final UserCentricBookingEntity _result;
                    // Only the first row is read; any further rows are ignored.
                    if(_cursor.moveToFirst()) {
                        final List<BookingSummary> _tmpBookingSummaries;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBookingSummaries)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBookingSummaries);
                        }
                        _tmpBookingSummaries = converter.fromJson(_tmp);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result = new UserCentricBookingEntity(_tmpBookingSummaries,_tmpTimeStamp);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        // An empty table is reported as an error of the Single rather than as a
                        // null value.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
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
}
