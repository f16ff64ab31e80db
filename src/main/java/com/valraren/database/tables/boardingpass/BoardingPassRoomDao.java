/*
 * Stores and reads boarding-pass records in the boardingPass table through Room, encoding the pass
 * list and check-in summary as JSON strings on write and decoding them on read. Every write runs
 * blocking inside its own transaction, which commits only if the statement finishes without
 * throwing. The lookup binds its argument at once but queries only when the returned Single is
 * subscribed, emitting the first matching row or failing when none matches.
 */
package com.valraren.database.tables.boardingpass;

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

import app.typeconverters.FlightBoardingPassListConverter;
import app.typeconverters.FlightCheckInSummaryConverter;

import com.valraren.database.models.boardinpass.FlightCheckInSummary;
import com.valraren.database.models.flights.FlightBoardingPass;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class BoardingPassRoomDao implements BoardingPassDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BoardingPassEntity> __insertionAdapterOfBoardingPassEntity;
    /**
     * Shared statements are compiled once and reused, so every acquire must be paired with a
     * release for later calls to get the statement back.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByReference;

    public BoardingPassRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoardingPassEntity = new EntityInsertionAdapter<BoardingPassEntity>(__db) {
            @Override
            public final String createQuery() {
                // Placeholders 1 to 4 follow the column list, and bind fills them in that order.
                // nullif maps a row id of 0 to NULL, so rowId 0 stores NULL for _id while rowId 7
                // stores 7. OR REPLACE swaps out any row that clashes on a unique key.
                return "INSERT OR REPLACE INTO `boardingPass` (`booking_reference`,`boarding_passes`,`flight_check_in_summary`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, BoardingPassEntity value) {
                String _tmp;
                if (value.getBookingReference() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBookingReference());
                }
                _tmp = BoardingPassRoomDao.this.boardingPassConverter.toJson(value.getFlightBoardingPasses());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                _tmp = BoardingPassRoomDao.this.summaryConverter.toJson(value.getFlightCheckInSummary());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getRowId());
            }
        };
        this.__preparedStmtOfDeleteByReference = new BoardingPassDeleteByReferenceStatement(__db);
        this.__preparedStmtOfDeleteAll = new BoardingPassDeleteAllStatement(__db);
    }

    /**
     * Java runs field initializers before the constructor body, so both converters exist before
     * bind or the read callable can use them, even though they appear below the constructor.
     */
    public final FlightBoardingPassListConverter boardingPassConverter = new FlightBoardingPassListConverter();
    public final FlightCheckInSummaryConverter summaryConverter = new FlightCheckInSummaryConverter();

    @Override
    public final void insert(BoardingPassEntity reservation) {
        // This is a blocking call, and the assertion rejects use from inside a suspending
        // transaction before any transaction is opened here.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            __insertionAdapterOfBoardingPassEntity.insert(reservation);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public final void deleteByBookingReference(String bookingReference) {
        SupportSQLiteStatement _stmt;
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before binding. Under LIKE, % and _ in the reference act as
        // wildcards, so one call may delete several rows.
        _stmt = this.__preparedStmtOfDeleteByReference.acquire();
        if (bookingReference == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, bookingReference);
        }
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release sits in finally so the shared statement goes back for reuse even when the
            // delete fails.
            this.__preparedStmtOfDeleteByReference.release(_stmt);
        }

    }

    /**
     * Uses the same acquire, transaction and release sequence as the reference delete, with
     * nothing to bind because the query has no placeholder.
     */
    public final void deleteAll() {
        SupportSQLiteStatement _stmt;
        this.__db.assertNotSuspendingTransaction();
        _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    @Override
    public final Single<BoardingPassEntity> findByBookingReference(String bookingReference) {
        final String _sql = "SELECT * FROM boardingPass WHERE booking_reference LIKE ?";
        // This is a one-slot pooled query. The string is bound now, but the query runs only when
        // the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, bookingReference);
        return RxRoom.createSingle(new Callable<BoardingPassEntity>() {
            @Override
            public final BoardingPassEntity call() throws Exception {
                // Each subscription reruns this query. Only the first row reached by moveToFirst
                // is mapped, so when LIKE matches several rows the rest are ignored.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
                    int _cursorIndexOfBoardingPasses = CursorUtil.getColumnIndexOrThrow(_cursor, "boarding_passes");
                    int _cursorIndexOfFlightCheckInSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_check_in_summary");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    BoardingPassEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpBookingReference;
                        if (_cursor.isNull(_cursorIndexOfBookingReference)) {
                            _tmpBookingReference = null;
                        } else {
                            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        }
                        List<FlightBoardingPass> _tmpBoardingPasses;
                        String _tmp;
                        String _tmp_1 = null;
                        if (_cursor.isNull(_cursorIndexOfBoardingPasses)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBoardingPasses);
                        }
                        _tmpBoardingPasses = BoardingPassRoomDao.this.boardingPassConverter.fromJson(_tmp);

                        FlightCheckInSummary _tmpSummary;
                        if (!_cursor.isNull(_cursorIndexOfFlightCheckInSummary)) {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFlightCheckInSummary);
                        }
                        _tmpSummary = BoardingPassRoomDao.this.summaryConverter.fromJson(_tmp_1);
                        _result = new BoardingPassEntity(_tmpBookingReference, _tmpBoardingPasses, _tmpSummary);
                        // The row id is not a constructor argument, so it is set after
                        // construction from the _id column.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // An empty result makes the Single fail with this exception rather than emit
                    // null, which an RxJava Single cannot carry.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The pooled query goes back only when the garbage collector finalizes this
                // callable, so repeated subscriptions can rerun the same bound statement.
                _statement.release();
            }
        });
    }
}
