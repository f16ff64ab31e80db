/*
 * Persists content cards in content_cards, read back by screen_name, with each card's extras map
 * stored in one JSON text column through ContentCardExtrasConverter. Reads for a screen run either
 * as a suspending call or as an RxJava Single, and both build entities the same way from named
 * columns. Writes insert a whole list in one transaction with conflicting rows replaced, or run
 * the shared statement built by ContentCardDeleteAllStatement. For clear-and-add, the list is
 * passed to a FormTransactionFunction run under withTransaction.
 */
package com.valraren.database.tables.contentcard;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.database.tables.accommodation.form.FormTransactionFunction;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContentCardDao_Impl implements ContentCardDao {
    public final RoomDatabase database;
    /**
     * Maps each entity's nine values to the nine placeholders in column order. insert(Iterable)
     * reuses this one compiled statement for every entity in the list.
     */
    public final EntityInsertionAdapter<ContentCardEntity> insertAdapter;
    public final ContentCardExtrasConverter mapConverter = new ContentCardExtrasConverter();
    public final SharedSQLiteStatement deleteAllStatement;

    public ContentCardDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<ContentCardEntity>(roomDatabase) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif(?, 0) means an id of 0 is never written as 0: it is inserted as NULL,
                // while any other id is kept. OR REPLACE overwrites a row that conflicts on a
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `content_cards` (`screen_name`,`content_card_title`,`content_card_text`,`content_card_extras`,`icon_url`,`cta_title`,`cta_target`,`content_card_position`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentCardEntity contentCardEntity) {
                if (contentCardEntity.getScreenName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, contentCardEntity.getScreenName());
                }
                if (contentCardEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, contentCardEntity.getTitle());
                }
                if (contentCardEntity.getText() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, contentCardEntity.getText());
                }
                // The extras map goes through mapConverter as JSON text, and a null result is
                // stored as SQL NULL.
                String json = ContentCardDao_Impl.this.mapConverter.toJson(contentCardEntity.getExtras());
                if (json == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, json);
                }
                if (contentCardEntity.getIconUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, contentCardEntity.getIconUrl());
                }
                if (contentCardEntity.getCtaTitle() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, contentCardEntity.getCtaTitle());
                }
                if (contentCardEntity.getCtaTarget() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, contentCardEntity.getCtaTarget());
                }
                // Position is a nullable Integer, so null is kept as NULL instead of being
                // unboxed; a position of 3 is bound as the long 3.
                if (contentCardEntity.getPosition() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, (long) contentCardEntity.getPosition().intValue());
                }
                // The id is a primitive int, bound without a null check, and the nullif above
                // turns it into NULL when it is 0.
                supportSQLiteStatement.bindLong(9, (long) contentCardEntity.getId());
            }
        };
        // deleteAll acquires a compiled statement from this object before running it and releases
        // it afterwards.
        this.deleteAllStatement = new ContentCardDeleteAllStatement(roomDatabase);
    }

    @Override // com.valraren.database.tables.contentcard.ContentCardDao
    public Object getContentCards(String str, Continuation<? super List<ContentCardEntity>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM content_cards WHERE screen_name = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Runs outside a transaction with a cancellation signal, so a cancelled coroutine can stop
        // the read.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<ContentCardEntity>>() {

            @Override // java.util.concurrent.Callable
            public List<ContentCardEntity> call() throws Exception {
                String str;
                Cursor query = DBUtil.query(ContentCardDao_Impl.this.database, acquire, false, null);
                try {
                    // Indexes are looked up by name once per call, so the loop does not depend on
                    // the table's column order, and a missing column throws before any row is
                    // read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "screen_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "content_card_title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "content_card_text");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content_card_extras");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cta_title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "cta_target");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "content_card_position");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // Sized to the row count. An empty result gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndexOrThrow);
                        }
                        String str2 = null;
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // The extras text may be NULL, and in that case null is what reaches
                        // mapConverter.fromJson.
                        if (!query.isNull(columnIndexOrThrow4)) {
                            str2 = query.getString(columnIndexOrThrow4);
                        }
                        Map<String, String> fromJson = ContentCardDao_Impl.this.mapConverter.fromJson(str2);
                        String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        // Values go to the constructor in the same column order the insert binds
                        // them, ending with the position, which is null when its column is NULL,
                        // and then the id.
                        arrayList.add(new ContentCardEntity(str, string, string2, fromJson, string3, string4, string5, query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8)), query.getInt(columnIndexOrThrow9)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released as soon as the cursor closes, because this suspending call reads
                    // with the query only once.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.valraren.database.tables.contentcard.ContentCardDao
    public Single<List<ContentCardEntity>> getContentCardsSingle(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM content_cards WHERE screen_name = ?", 1);
        acquire.bindString(1, str);
        // The Single runs the callable on each subscription, and every run reuses the bound query.
        // That is why the query is released in finalize rather than after a read.
        return RxRoom.createSingle(new Callable<List<ContentCardEntity>>() {

            @Override // java.util.concurrent.Callable
            public List<ContentCardEntity> call() throws Exception {
                String str;
                Cursor query = DBUtil.query(ContentCardDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "screen_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "content_card_title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "content_card_text");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content_card_extras");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cta_title");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "cta_target");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "content_card_position");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndexOrThrow);
                        }
                        String str2 = null;
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        if (!query.isNull(columnIndexOrThrow4)) {
                            str2 = query.getString(columnIndexOrThrow4);
                        }
                        Map<String, String> fromJson = ContentCardDao_Impl.this.mapConverter.fromJson(str2);
                        String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        arrayList.add(new ContentCardEntity(str, string, string2, fromJson, string3, string4, string5, query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8)), query.getInt(columnIndexOrThrow9)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here, so the query stays bound for later
                    // subscriptions.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // com.valraren.database.tables.contentcard.ContentCardDao
    public Object insert(final List<ContentCardEntity> list, Continuation<? super Unit> continuation) {
        // The whole list goes in one transaction. An exception on any entity skips
        // setTransactionSuccessful, so endTransaction rolls back every row of the batch.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ContentCardDao_Impl.this.database.beginTransaction();
                try {
                    // Each entity is written with INSERT OR REPLACE, so when two entries in the
                    // list conflict on a unique key, the later one is the row that remains.
                    ContentCardDao_Impl.this.insertAdapter.insert((Iterable) list);
                    ContentCardDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContentCardDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.valraren.database.tables.contentcard.ContentCardDao
    public Object clearAndAddNewContentCards(List<ContentCardEntity> list, Continuation<? super Unit> continuation) {
        // withTransaction runs the FormTransactionFunction, given this DAO and the list, inside
        // one suspending transaction, so the database work it does commits or rolls back as a
        // unit.
        return RoomDatabaseKt.withTransaction(this.database, new FormTransactionFunction(this, list, 1), continuation);
    }

    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and handed back in the finally
                // after endTransaction, so it is returned even when the statement throws.
                SupportSQLiteStatement acquire = ContentCardDao_Impl.this.deleteAllStatement.acquire();
                ContentCardDao_Impl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of affected rows, which is not used.
                    // Running it on an empty table simply changes nothing.
                    acquire.executeUpdateDelete();
                    ContentCardDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContentCardDao_Impl.this.database.endTransaction();
                    ContentCardDao_Impl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }
}
