/*
 * Room data access for the rating_reviews table: a paging query, a blocking delete-all and a
 * suspending batch insert. The constructor builds one insertion adapter and one delete statement
 * over the shared database. Both write paths wrap their work in a transaction that commits only
 * when setTransactionSuccessful is reached.
 */
package com.valraren.database.tables.excursions.reviews;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ReviewDaoImpl implements RatingReviewDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<RatingReviewEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public ReviewDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new ReviewInsertionAdapter(roomDatabase);
        this.deleteAllStatement = new ReviewDeleteAllStatement(roomDatabase);
    }

    @Override
    public final PagingSource<Integer, RatingReviewEntity> pagingRatingReviews() {
        // The query has no bind arguments, hence the count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  rating_reviews", 0);
        // The paging source is tied to rating_reviews, so writes to that table invalidate it and
        // trigger a reload.
        return new ReviewPagingSource(query, this.database, "rating_reviews");
    }

    @Override
    public final void delete() {
        // Rejects this blocking call when it is made from inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Release sits in finally so the shared statement is handed back even when the delete
            // throws.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public final Object insertRatingReviews(List<RatingReviewEntity> list, Continuation<? super List<Long>> continuation) {
        // Passing true runs the callable in Room's transaction context; the caller receives the
        // inserted row ids through the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                ReviewDaoImpl.this.database.beginTransaction();
                try {
                    List<Long> insertedIds = ReviewDaoImpl.this.insertionAdapter.insertAndReturnIdsList(list);
                    ReviewDaoImpl.this.database.setTransactionSuccessful();
                    return insertedIds;
                } finally {
                    ReviewDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
