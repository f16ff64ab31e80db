/*
 * Room data access for the destination table: it inserts or replaces rows, deletes rows by booking
 * reference, and reads one row by id, either once as an RxJava Single or repeatedly as a coroutine
 * Flow. The blocking writes run inside a database transaction on the calling thread and are
 * rejected inside a suspending transaction. The tabs value is stored as JSON text, written and
 * read through one shared converter instance. Both read paths map the cursor the same way but
 * treat a missing row differently: the Single fails, while the Flow callable returns null.
 */
package com.valraren.database.tables.destinations.content;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.destinations.DestinationTabsClassProvider;

import com.valraren.database.models.destinations.destination.DestinationTabs;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class AlraNiaDao2 extends AlraNiaDao {
    public static final int STABILITY = 0;
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteByBookingStatement;
    public final EntityInsertionAdapter<DestinationEntity> insertAdapter;
    /**
     * Turns tabs into the JSON text held in the tabs column and back again; the insert binding and
     * both read paths use this one instance.
     */
    public final DestinationTabsClassProvider tabsConverter = new DestinationTabsClassProvider();

    public AlraNiaDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds an entity to an INSERT OR REPLACE statement, so a row that clashes on a key or
        // unique constraint is deleted and replaced rather than failing the insert.
        this.insertAdapter = new EntityInsertionAdapter<DestinationEntity>(roomDatabase) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `destination` (`bookingReference`,`id`,`name`,`coverImage`,`tabs`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DestinationEntity destinationEntity) {
                // Placeholders are 1-based and follow the column order in the query text; each
                // nullable string is bound as SQL NULL rather than passed to bindString.
                if (destinationEntity.getBookingReference() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, destinationEntity.getBookingReference());
                }
                if (destinationEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, destinationEntity.getId());
                }
                if (destinationEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, destinationEntity.getName());
                }
                if (destinationEntity.getCoverImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, destinationEntity.getCoverImage());
                }
                // Tabs are serialized before binding; if the converter yields null, the column
                // stores NULL and later reads hand null back to fromJson.
                String json = AlraNiaDao2.this.tabsConverter.toJson(destinationEntity.getTabs());
                if (json == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, json);
                }
            }
        };
        this.deleteByBookingStatement = new DestinationDeleteByBookingStatement(roomDatabase);
    }

    @Override // com.valraren.database.tables.destinations.content.AlraNiaDao
    public void deleteByBookingReference(String str) {
        // A blocking write; Room throws here if it is called from inside a suspending (coroutine)
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Acquire reuses the shared compiled statement when it is free; the finally block always
        // hands it back, even when the delete throws.
        SupportSQLiteStatement acquire = this.deleteByBookingStatement.acquire();
        // Unlike the insert binding, no null check happens here, so the reference is bound as
        // given.
        acquire.bindString(1, str);
        // Without setTransactionSuccessful, endTransaction rolls back, so an exception from
        // executeUpdateDelete leaves the table unchanged.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByBookingStatement.release(acquire);
        }
    }

    @Override // com.valraren.database.tables.destinations.content.AlraNiaDao
    public Single<DestinationEntity> findById(String str) {
        // The query is built and bound when this method is called, but the database is read only
        // when the Single is subscribed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM destination WHERE id = ?", 1);
        acquire.bindString(1, str);
        return RxRoom.createSingle(new Callable<DestinationEntity>() {

            @Override // java.util.concurrent.Callable
            public DestinationEntity call() throws Exception {
                String str;
                Cursor query = DBUtil.query(AlraNiaDao2.this.database, acquire, false, null);
                try {
                    // Column positions are looked up by name, so the mapping works whatever order
                    // SELECT * returns; a missing column throws IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "bookingReference");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "tabs");
                    DestinationEntity destinationEntity = null;
                    // Only the first row is read; any further rows matching the id are ignored.
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        if (!query.isNull(columnIndexOrThrow5)) {
                            str = query.getString(columnIndexOrThrow5);
                        } else {
                            str = null;
                        }
                        destinationEntity = new DestinationEntity(string, string2, string3, string4, AlraNiaDao2.this.tabsConverter.fromJson(str));
                    }
                    // With zero rows the entity stays null, so the Single fails with
                    // EmptyResultSetException carrying the SQL text, because a Single cannot emit
                    // null.
                    if (destinationEntity != null) {
                        return destinationEntity;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    query.close();
                }
            }

            // The pooled query is released only when this callable is garbage collected, since a
            // resubscribed Single re-runs the same bound query.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // com.valraren.database.tables.destinations.content.AlraNiaDao
    public Flow<DestinationEntity> observeById(String str) {
        // The same bound query object is reused for every re-run of the flow.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM destination WHERE id = ?", 1);
        acquire.bindString(1, str);
        // createFlow re-runs the callable whenever Room reports a change to the destination table,
        // so collectors see the row again after each insert or delete; false means the read is not
        // wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"destination"}, new Callable<DestinationEntity>() {

            @Override // java.util.concurrent.Callable
            public DestinationEntity call() throws Exception {
                String str;
                Cursor query = DBUtil.query(AlraNiaDao2.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "bookingReference");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "tabs");
                    DestinationEntity destinationEntity = null;
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        if (!query.isNull(columnIndexOrThrow5)) {
                            str = query.getString(columnIndexOrThrow5);
                        } else {
                            str = null;
                        }
                        destinationEntity = new DestinationEntity(string, string2, string3, string4, AlraNiaDao2.this.tabsConverter.fromJson(str));
                    }
                    // Unlike findById, an absent row gives null rather than an error, so
                    // collectors can see a destination disappear after a delete.
                    return destinationEntity;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // com.valraren.database.tables.destinations.content.AlraNiaDao
    public void insert(DestinationEntity destinationEntity) {
        this.database.assertNotSuspendingTransaction();
        // As with the delete, an exception before setTransactionSuccessful makes endTransaction
        // roll the insert back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(destinationEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
