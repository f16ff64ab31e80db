/*
 * Room data access for the remote_keys table, which holds a previous and a next page number per
 * _id. findById and insertAll suspend through CoroutinesRoom, while delete blocks the caller. All
 * three methods share one database, and the insertion adapter and delete statement are built once
 * in the constructor and reused for every call.
 */
package com.valraren.database.tables.excursions.reviews.remotekey;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RemoteKeyDaoImpl implements ExcursionReviewsRemoteKeyDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<RemoteKeyEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public RemoteKeyDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new RemoteKeyInsertionAdapter(roomDatabase);
        this.deleteAllStatement = new RemoteKeyDeleteAllStatement(roomDatabase);
    }

    // Resolves to null when no row has the given id.
    public final Object findById(long id, Continuation<? super RemoteKeyEntity> continuation) {
        // The 1 reserves one bind slot for the id placeholder, which is filled on the next line.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE _id =?", 1);
        statement.bindLong(1, id);
        // Passing false opens no transaction for this read; the cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<RemoteKeyEntity>() {
            @Override
            public final RemoteKeyEntity call() throws Exception {
                // Passing false skips copying the cursor, so it is read directly and closed in the
                // finally block.
                Cursor cursor = DBUtil.query(RemoteKeyDaoImpl.this.database, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int prevPageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prev_page");
                    int nextPageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_page");
                    RemoteKeyEntity result = null;
                    // Only the first row is used; any later rows are ignored.
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(idIndex);
                        // NULL page columns map to a null Integer rather than 0, so a missing page
                        // stays distinct from page 0.
                        Integer prevPage = cursor.isNull(prevPageIndex) ? null : Integer.valueOf(cursor.getInt(prevPageIndex));
                        Integer nextPage = cursor.isNull(nextPageIndex) ? null : Integer.valueOf(cursor.getInt(nextPageIndex));
                        result = new RemoteKeyEntity(rowId, prevPage, nextPage);
                    }
                    return result;
                } finally {
                    // Closing the cursor and releasing the pooled query run even if reading
                    // throws; statement must not be used after release.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    public final Object insertAll(final List<RemoteKeyEntity> list, Continuation<? super Unit> continuation) {
        // Passing true runs the batch inside Room's transaction context; the only result is Unit.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                RemoteKeyDaoImpl.this.database.beginTransaction();
                try {
                    // All keys go in under one transaction, so if any insert throws,
                    // endTransaction runs without the success mark and none of the list is kept.
                    RemoteKeyDaoImpl.this.insertionAdapter.insert(list);
                    RemoteKeyDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RemoteKeyDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final void delete() {
        // Rejects this blocking call when it is made from inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
