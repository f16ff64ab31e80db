/*
 * Stores and reads rows of the messages_online table through Room, turning each row into a
 * MessageOnlineEntity and back. Writes go through an insertion adapter or one of the shared delete
 * statements, and each write runs inside its own transaction. Reads bind two LIKE patterns and map
 * only the first matching row. findByBookingAndReservation answers once, while
 * observeByBookingAndReservation reruns the same query whenever the table changes. One converter
 * instance serves both directions, so the message_list text that insert writes is the text the
 * reads parse back.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline;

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

import app.weather3.WeatherClassProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class MessageOnlineDaoImpl extends MessageOnlineDao {
    public static final int DEFAULT_VALUE;
    /**
     * Every statement and query in this class runs against this database, and each write opens its
     * transaction on it.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final SharedSQLiteStatement __deleteByReferenceStatement;
    /**
     * Builds the INSERT OR REPLACE used by insert and binds one entity into it, reusing the
     * compiled statement across calls.
     */
    public final EntityInsertionAdapter<MessageOnlineEntity> __insertionAdapterOfMessageOnlineEntity;
    /**
     * Turns the entity's message list into the string kept in message_list on insert, and turns
     * that string back into a list when rows are read.
     */
    public final WeatherClassProvider __messageOnlineTypeConverter = new WeatherClassProvider();

    static {
        DEFAULT_VALUE = 0;
    }

    public MessageOnlineDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfMessageOnlineEntity = new EntityInsertionAdapter<MessageOnlineEntity>(__db2) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any row that conflicts on a unique key before inserting, so a
                // conflicting save overwrites rather than fails. nullif writes NULL for an id of 0
                // and writes any other id as given.
                return "INSERT OR REPLACE INTO `messages_online` (`booking_reference`,`reservation_code`,`message_list`,`last_message_timestamp`,`time_stamp`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageOnlineEntity value) {
                String str = value.getBookingReference();
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = value.getReservationCode();
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                // A null result from the converter is stored as NULL, and reading that NULL back
                // passes null to fromJson.
                String fromMessageList = MessageOnlineDaoImpl.this.__messageOnlineTypeConverter.toJson(value.getMessageList());
                if (fromMessageList == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, fromMessageList);
                }
                stmt.bindLong(4, value.getLastMessageTimeStamp());
                stmt.bindLong(5, value.getTimeStamp());
                // This value reaches the nullif in the query: for example, id 7 is stored as 7,
                // while id 0 is stored as NULL.
                stmt.bindLong(6, value.getId());
            }
        };
        // Each shared statement is handed out by acquire and must be released afterwards so that
        // the next call can reuse it.
        this.__deleteByReferenceStatement = new MessageOnlineDeleteByReferenceStatement(__db2);
        this.__deleteAllStatement = new MessageOnlineDeleteAllStatement(__db2);
        new MessageOnlineUpdateTimestampStatement(__db2);
    }

    @Override
    public void insert(MessageOnlineEntity message) {
        this.__db.assertNotSuspendingTransaction();
        // The row is committed only if setTransactionSuccessful runs; if the adapter throws, that
        // call is skipped and endTransaction rolls the insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMessageOnlineEntity.insert(message);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByBookingReference(String bookingReference) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__deleteByReferenceStatement.acquire();
        // The reference is matched with LIKE, so SQLite ignores case for ASCII letters and treats
        // % and _ as wildcards: ab_1 also deletes rows for AB01 and ABX1. A null reference binds
        // NULL, and LIKE NULL matches no row, so nothing is deleted.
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
            this.__deleteByReferenceStatement.release(_stmt);
        }
    }

    @Override
    public void replaceForBookingReference(String bookingReference, MessageOnlineEntity message) {
        // Whatever the inherited method does runs inside this one transaction, so its steps commit
        // together only if it returns normally, and all of them roll back if it throws.
        this.__db.beginTransaction();
        try {
            super.replaceForBookingReference(bookingReference, message);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<MessageOnlineEntity> findByBookingAndReservation(String bookingReference, String reservationCode) {
        // The pooled query stays bound for the life of the returned Single, because each
        // subscription calls the callable again with the same arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_online WHERE booking_reference LIKE ? AND reservation_code LIKE ?", 2);
        // Both values get the same LIKE matching as deleteByBookingReference; a null argument
        // binds NULL and so finds no row.
        if (bookingReference == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookingReference);
        }
        if (reservationCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, reservationCode);
        }
        return RxRoom.createSingle(new Callable<MessageOnlineEntity>() {
            @Override // java.util.concurrent.Callable
            public MessageOnlineEntity call() throws Exception {
                MessageOnlineEntity _result;
                Cursor _cursor = DBUtil.query(MessageOnlineDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so a renamed or missing column throws here
                    // instead of reading the wrong field.
                    int _cursorIndexOfBookingReference2 = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
                    int _cursorIndexOfReservationCode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_list");
                    int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Only the first row is used; when several rows match the patterns, the rest
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpBookingReference2 = _cursor.isNull(_cursorIndexOfBookingReference2) ? null : _cursor.getString(_cursorIndexOfBookingReference2);
                        String _tmpReservationCode2 = _cursor.isNull(_cursorIndexOfReservationCode2) ? null : _cursor.getString(_cursorIndexOfReservationCode2);
                        String string = _cursor.isNull(_cursorIndexOfMessageList) ? null : _cursor.getString(_cursorIndexOfMessageList);
                        // The id is not a constructor argument, so it is set afterwards from the
                        // _id column, read as an int.
                        MessageOnlineEntity _result2 = new MessageOnlineEntity(_tmpBookingReference2, _tmpReservationCode2, MessageOnlineDaoImpl.this.__messageOnlineTypeConverter.fromJson(string), _cursor.getLong(_cursorIndexOfLastMessageTimestamp), _cursor.getLong(_cursorIndexOfTimeStamp));
                        _result2.setId(_cursor.getInt(_cursorIndexOfId));
                        _result = _result2;
                    } else {
                        _result = null;
                    }
                    // When no row matches, _result stays null, and the Single reports an
                    // EmptyResultSetException naming the SQL instead of emitting null.
                    if (_result != null) {
                        return _result;
                    }
                    RoomSQLiteQuery roomSQLiteQuery = _statement;
                    throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                } finally {
                    // Closing in finally frees the cursor on both the return path and the throw
                    // path.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query goes back only when this callable is garbage-collected, since
                // the Single may still run it on a later subscription.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<MessageOnlineEntity> observeByBookingAndReservation(String bookingReference, String reservationCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_online WHERE booking_reference LIKE ? AND reservation_code LIKE ?", 2);
        if (bookingReference == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookingReference);
        }
        if (reservationCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, reservationCode);
        }
        // RxRoom runs the callable once at subscription and again each time Room reports a change
        // to messages_online, so insert and both delete methods trigger a fresh read.
        return RxRoom.createFlowable(this.__db, false, new String[]{"messages_online"}, new Callable<MessageOnlineEntity>() {
            @Override // java.util.concurrent.Callable
            public MessageOnlineEntity call() throws Exception {
                MessageOnlineEntity _result;
                Cursor _cursor = DBUtil.query(MessageOnlineDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfBookingReference2 = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
                    int _cursorIndexOfReservationCode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_list");
                    int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    if (_cursor.moveToFirst()) {
                        String _tmpBookingReference2 = _cursor.isNull(_cursorIndexOfBookingReference2) ? null : _cursor.getString(_cursorIndexOfBookingReference2);
                        String _tmpReservationCode2 = _cursor.isNull(_cursorIndexOfReservationCode2) ? null : _cursor.getString(_cursorIndexOfReservationCode2);
                        String string = _cursor.isNull(_cursorIndexOfMessageList) ? null : _cursor.getString(_cursorIndexOfMessageList);
                        MessageOnlineEntity _result2 = new MessageOnlineEntity(_tmpBookingReference2, _tmpReservationCode2, MessageOnlineDaoImpl.this.__messageOnlineTypeConverter.fromJson(string), _cursor.getLong(_cursorIndexOfLastMessageTimestamp), _cursor.getLong(_cursorIndexOfTimeStamp));
                        _result2.setId(_cursor.getInt(_cursorIndexOfId));
                        _result = _result2;
                    } else {
                        _result = null;
                    }
                    // With no matching row this returns null; RxRoom then emits nothing for that
                    // run instead of an error, so the Flowable stays open for the next change.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is kept until the callable is garbage-collected, because every
                // table change reruns it.
                _statement.release();
            }
        });
    }
}
