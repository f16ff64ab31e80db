/*
 * Implements the home card DAO on a Room database. The insertion adapter and both delete
 * statements are built once in the constructor and reused, while each lookup prepares its query
 * per call. Writes run synchronously on the calling thread, each in its own transaction. Reads
 * return an RxJava Single whose query runs only when it is subscribed, and which fails with
 * EmptyResultSetException when no row matches. The highlights response is stored as a JSON string
 * through one shared converter instance, so the insert binding and both readers must stay in step
 * with its format.
 */
package com.valraren.tda.data.storage.provider.tables.homecard;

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

import com.valraren.network.models.response.highlights.HighlightsResponse;

import app.highlights.HighlightsConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class HomeCardDaoImpl implements HomeCardDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<HomeCardEntity> __insertionAdapterOfHomeCardEntity;
    public final HighlightsConverter __highlightsConverter__highlightsConverter = new HighlightsConverter();
    public final SharedSQLiteStatement __preparedStmtOfDeleteByReference;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HomeCardDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHomeCardEntity = new EntityInsertionAdapter<HomeCardEntity>(__db) {
            @Override
            public String createQuery() {
                // The fourth placeholder goes through nullif, so an entity whose id is 0 is stored
                // with a NULL key and the database picks one. A nonzero id that conflicts with an
                // existing row makes OR REPLACE overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `homecards` (`highlights_response`,`booking_reference`,`time_stamp`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomeCardEntity value) {
                // A null JSON result is stored as SQL NULL rather than failing the bind; the
                // readers turn a NULL column back into a null string before calling fromJson.
                String _tmp;
                _tmp = __highlightsConverter__highlightsConverter.toJson(value.getHighlightsResponse());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getBookingReference() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBookingReference());
                }
                // Bind indices follow the column list in the INSERT text: 1 is the JSON, 2 the
                // reference, 3 the timestamp and 4 the id. For example, timestamp 1000 and id 0
                // put 1000 at index 3 and 0 at index 4, which nullif turns into NULL.
                stmt.bindLong(3, value.getTimeStamp());
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByReference = new DeleteByReferenceStatement(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    }

    @Override
    public void insertHighlights(final HomeCardEntity cardEntity) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before this method opens its own.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert returns, so an exception
            // leaves endTransaction to roll the write back.
            __insertionAdapterOfHomeCardEntity.insert(cardEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByReference(final String reference) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before binding and handed back by release in the finally
        // block, even when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReference.acquire();
        int _argIndex = 1;
        // LIKE treats % and _ inside reference as wildcards that can delete several rows, and
        // SQLite compares ASCII letters without case. A null reference binds NULL, which LIKE
        // never matches, so nothing is deleted.
        if (reference == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, reference);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByReference.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the home card that is not bound to any booking (empty booking reference).
     */
    @Override
    public Single<HomeCardEntity> findEmptyBookingReference() {
        // Only an empty-string reference matches; a row whose reference is NULL does not, because
        // a comparison with NULL is never true.
        final String _sql = "SELECT * FROM homecards WHERE booking_reference = '' LIMIT 1";
        // The query is acquired here, but it runs only when the Single is subscribed, and each
        // subscription reads the current data again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<HomeCardEntity>() {
            @Override
            public HomeCardEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name because SELECT * does not fix their order; a
                    // missing column throws instead of reading the wrong index.
                    final int _cursorIndexOfHighlightsResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights_response");
                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final HomeCardEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHighlightsResponse)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHighlightsResponse);
                        }
                        final HighlightsResponse _tmpHighlightsResponse = __highlightsConverter__highlightsConverter.fromJson(_tmp);
                        final String _tmpBookingReference;
                        if (_cursor.isNull(_cursorIndexOfBookingReference)) {
                            _tmpBookingReference = null;
                        } else {
                            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        }
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        // The constructor takes only the three data columns, so the id is set
                        // afterwards, read as int although the insert binds it as long.
                        _result = new HomeCardEntity(_tmpHighlightsResponse, _tmpBookingReference, _tmpTimeStamp);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    // No row makes the Single fail with EmptyResultSetException instead of
                    // emitting null, so callers see the not-found case as an error.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room only when this callable is garbage collected, so
            // resubscribing to the same Single keeps the bound statement usable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<HomeCardEntity> findByBookingReference(final String reference) {
        // With LIKE, LIMIT 1 and no ORDER BY, which row comes back is not fixed when the pattern
        // matches several; % or _ in reference widen the match.
        final String _sql = "SELECT * FROM homecards WHERE booking_reference LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (reference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reference);
        }
        return RxRoom.createSingle(new Callable<HomeCardEntity>() {
            @Override
            public HomeCardEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfHighlightsResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights_response");
                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final HomeCardEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHighlightsResponse)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHighlightsResponse);
                        }
                        final HighlightsResponse _tmpHighlightsResponse = __highlightsConverter__highlightsConverter.fromJson(_tmp);
                        final String _tmpBookingReference;
                        if (_cursor.isNull(_cursorIndexOfBookingReference)) {
                            _tmpBookingReference = null;
                        } else {
                            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        }
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result = new HomeCardEntity(_tmpHighlightsResponse, _tmpBookingReference, _tmpTimeStamp);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
