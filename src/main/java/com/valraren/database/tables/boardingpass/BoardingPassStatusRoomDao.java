/*
 * Persists boarding-pass status records in the boarding_pass_status table through Room, flattening
 * an optional Cta into five nullable columns beside the JSON-encoded flight list. The insert runs
 * blocking inside an explicit transaction, while the lookup and the delete return Room coroutine
 * results driven by the passed Continuation. The read path rebuilds the Cta only when at least one
 * of its five columns holds a value, so a null Cta survives a write and read as null. A missing
 * row makes the lookup yield null rather than an error.
 */
package com.valraren.database.tables.boardingpass;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverters.BoardingPassListConverter;
import app.typeconverters.StringStringMapConverter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BoardingPassStatusRoomDao implements BoardingPassStatusDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BoardingPassStatusEntity> __insertionAdapterOfBoardingPassStatusEntity;
    /**
     * This shared delete statement is acquired and released once per call of
     * deleteByReservationCode.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final BoardingPassListConverter flightConverter = new BoardingPassListConverter();
    public final StringStringMapConverter paramsConverter = new StringStringMapConverter();


    public BoardingPassStatusRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoardingPassStatusEntity = new EntityInsertionAdapter<BoardingPassStatusEntity>(__db) {
            @Override
            public final String createQuery() {
                // The placeholder order interleaves the columns: _id is the third placeholder, so
                // bind writes the row id at index 3 and the Cta fields at 4 to 8. nullif turns a
                // row id of 0 into NULL, and OR REPLACE swaps out a row that clashes on a unique
                // key.
                return "INSERT OR REPLACE INTO `boarding_pass_status` (`reservation_code`,`flights`,`_id`,`title`,`subtitle`,`target`,`style`,`params`) VALUES (?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, BoardingPassStatusEntity value) {
                Cta _tmpAction;
                String _tmp;
                if (value.getReservationCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReservationCode());
                }
                _tmp = BoardingPassStatusRoomDao.this.flightConverter.toJson(value.getFlights());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getRowId());
                _tmpAction = value.getCta();
                // A present Cta fills columns 4 to 8 from its fields, with each null string
                // becoming SQL NULL.
                if (_tmpAction != null) {
                    String _tmpTitle = _tmpAction.getTitle();
                    if (_tmpTitle == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpTitle);
                    }
                    String _tmpSubtitle = _tmpAction.getSubtitle();
                    if (_tmpSubtitle == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpSubtitle);
                    }
                    String _tmpTarget = _tmpAction.getTarget();
                    if (_tmpTarget == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpTarget);
                    }
                    // Style is bound as a number with no null branch, so any stored non-null Cta
                    // leaves style non-null. That lets the read path recognise it even when title,
                    // subtitle, target and params are all null.
                    stmt.bindLong(7, _tmpAction.getStyle());
                    String _tmp_1 = BoardingPassStatusRoomDao.this.paramsConverter.toJson(_tmpAction.getParams());
                    if (_tmp_1 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmp_1);
                    }
                } else {
                    // With no Cta, all five embedded columns are NULL, which the reader takes as
                    // the absent-Cta case.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                }
            }
        };
        this.__preparedStmtOfDelete = new BoardingPassStatusDeleteByReservationStatement(__db);
        // The delete-all statement is created but not kept
        new BoardingPassStatusDeleteAllStatement(__db);
    }

    @Override
    public final void insert(BoardingPassStatusEntity reservationStatus) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBoardingPassStatusEntity.insert(reservationStatus);
            // The commit happens only if the adapter returned normally. A throw skips this line
            // and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Object findByReservationCode(String reservationCode, Continuation<? super BoardingPassStatusEntity> continuation) {
        String sql = "SELECT * FROM boarding_pass_status WHERE reservation_code LIKE ?";
        // Binding happens eagerly on the calling thread, and a null code is bound as SQL NULL.
        // Under LIKE a NULL pattern matches no row, so the lookup then yields null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (reservationCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, reservationCode);
        }
        // The false flag means Room does not wrap this read in a transaction.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<BoardingPassStatusEntity>() {
            @Override
            public final BoardingPassStatusEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    int _cursorIndexOfFlights = CursorUtil.getColumnIndexOrThrow(_cursor, "flights");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                    int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    BoardingPassStatusEntity _result = null;
                    // Only the first matching row is mapped. Further LIKE matches are ignored, and
                    // no row leaves _result null.
                    if (_cursor.moveToFirst()) {
                        String _tmpReservationCode;
                        if (_cursor.isNull(_cursorIndexOfReservationCode)) {
                            _tmpReservationCode = null;
                        } else {
                            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                        }
                        String _tmpTitle = null;
                        List<Flight> _tmpFlights;
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFlights)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFlights);
                        }
                        _tmpFlights = BoardingPassStatusRoomDao.this.flightConverter.fromJson(_tmp);
                        String _tmpSubtitle = null;
                        String _tmpTarget = null;
                        int _tmpStyle = 0;
                        Map<String, String> _tmpParams = null;

                        Cta _tmpAction = null;
                        // The Cta is rebuilt only if any of its five columns is non-NULL. For
                        // example, a row written with a Cta of style 2 and null strings still has
                        // style 2 in its style column, so a Cta with style 2 and null title,
                        // subtitle and target comes back.
                        if (!_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfSubtitle) || !_cursor.isNull(_cursorIndexOfTarget) || !_cursor.isNull(_cursorIndexOfStyle) || !_cursor.isNull(_cursorIndexOfParams)) {
                            if (!_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            if (!_cursor.isNull(_cursorIndexOfSubtitle)) {
                                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                            }
                            if (!_cursor.isNull(_cursorIndexOfTarget)) {
                                _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                            }
                            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                            if (!_cursor.isNull(_cursorIndexOfParams)) {
                                // _tmp is reused here for the params JSON after it already carried
                                // the flight list, which was converted above.
                                _tmp = _cursor.getString(_cursorIndexOfParams);
                            } else {
                                _tmp = null;
                            }
                            _tmpParams = BoardingPassStatusRoomDao.this.paramsConverter.fromJson(_tmp);
                            _tmpAction = new Cta(_tmpTitle, _tmpSubtitle, _tmpTarget, _tmpStyle, _tmpParams);
                        }
                        _result = new BoardingPassStatusEntity(_tmpReservationCode, _tmpFlights, _tmpAction);
                        // The row id is set after construction because the entity constructor
                        // takes only the code, the flights and the Cta.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The pooled query is released in the same finally as the cursor, so it goes
                    // back after this single run.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByReservationCode(String reservationCode, Continuation<? super Unit> continuation) {
        Continuation<? super Unit> continuation2 = continuation;
        // The true flag makes Room run the callable on its transaction executor. The statement is
        // acquired inside the callable, so acquisition and release happen on the thread that
        // executes the delete.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SupportSQLiteStatement _stmt = BoardingPassStatusRoomDao.this.__preparedStmtOfDelete.acquire();
                String str = reservationCode;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                BoardingPassStatusRoomDao.this.__db.beginTransaction();
                try {
                    // LIKE matching means one code can delete several rows, and the explicit
                    // transaction commits only if this update finishes.
                    _stmt.executeUpdateDelete();
                    BoardingPassStatusRoomDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BoardingPassStatusRoomDao.this.__db.endTransaction();
                    // Release in finally returns the shared statement even when the delete throws.
                    BoardingPassStatusRoomDao.this.__preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation2);
    }
}
