/*
 * Stores and reads notification opt-in rows in the notifications_opt_in table. insert hands
 * binding to NotificationOptInInsertionAdapter inside its own transaction. findTimestamp looks up
 * the saved timestamp for one reservation code and screen id. The lookup compares with equality
 * rather than the LIKE used for messages_online, so wildcard characters in a code are matched
 * literally.
 */
package com.valraren.tda.data.storage.provider.tables.notifications;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class NotificationOptInDaoImpl extends NotificationOptInDao {
    public static final int DEFAULT_VALUE;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<NotificationOptInEntity> __insertionAdapterOfNotificationOptInEntity;

    static {
        DEFAULT_VALUE = 0;
    }

    public NotificationOptInDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfNotificationOptInEntity = new NotificationOptInInsertionAdapter(__db2);
    }

    @Override
    public void insert(NotificationOptInEntity entity) {
        // The insert is committed only if setTransactionSuccessful runs; an exception from the
        // adapter makes endTransaction roll it back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNotificationOptInEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<Long> findTimestamp(String reservationCode, int screenId) {
        // Both parameters are compared with =, so only the exact pair of reservation code and
        // screen id is found.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT timestamp FROM notifications_opt_in where reservation_code = ? AND screen_id = ?", 2);
        _statement.bindString(1, reservationCode);
        // The int screen id is bound as a long, the only integer binding SQLite offers.
        _statement.bindLong(2, screenId);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long _result;
                Cursor _cursor = DBUtil.query(NotificationOptInDaoImpl.this.__db, _statement, false, null);
                try {
                    // The query selects one column, so index 0 is the timestamp.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    // A missing row and a stored NULL timestamp both leave _result null, and both
                    // end as an EmptyResultSetException on the Single rather than a null value.
                    if (_result != null) {
                        return _result;
                    }
                    RoomSQLiteQuery roomSQLiteQuery = _statement;
                    throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when the callable is garbage-collected, since
                // each subscription reruns it.
                _statement.release();
            }
        });
    }
}
