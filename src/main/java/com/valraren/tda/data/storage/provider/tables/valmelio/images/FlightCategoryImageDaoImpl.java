/*
 * Reads, writes and deletes rows of the in_flight_category_image table, where each row holds a
 * reservation code, a category id and an image path. The constructor builds one insertion adapter
 * and two shared delete statements over the given database, and the methods reuse them. Every
 * write runs inside a transaction that is closed in a finally block. insertAll,
 * deleteByReservationCode and findByCategoryId block the calling thread, while
 * findByReservationCode, deleteByReservationCodeAsync and deleteAll return RxJava types whose
 * database work starts only on subscription. Query methods turn each cursor row into a new entity
 * and keep SQL NULL columns as null fields.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FlightCategoryImageDaoImpl implements ValmeLioCategoryImageDao {
    /**
     * The database behind every statement. The anonymous callables also read it, so it must stay
     * usable for as long as any returned Single or Completable can still run.
     */
    public final RoomDatabase database;

    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts with a uniqueness constraint replaces
     * the stored row instead of raising an error.
     */
    public final EntityInsertionAdapter<ValmeLioCategoryImageEntity> insertionAdapter;

    /**
     * A pooled one-parameter statement that the blocking and deferred deletes share. Each acquire
     * must be matched by a release, which is why both paths release it in finally.
     */
    public final SharedSQLiteStatement deleteByReservationStatement;

    /**
     * A parameterless pooled statement that only deleteAll uses.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public FlightCategoryImageDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new FlightCategoryImageInsertionAdapter(database);
        this.deleteByReservationStatement = new FlightCategoryImageDeleteByReservationStatement(database);
        this.deleteAllStatement = new FlightCategoryImageDeleteAllStatement(database);
    }

    /**
     * Inserts the whole varargs batch in one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
     * in this call. An empty array opens and commits an empty transaction.
     */
    @Override
    public void insertAll(final ValmeLioCategoryImageEntity... images) {
        // Throws when the caller is inside a suspending transaction, where a blocking transaction
        // on this thread is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(images);
            // This call is what makes endTransaction commit. Without it, endTransaction rolls
            // back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking delete of rows whose reservation_code equals the argument with =, not LIKE, so %
     * and _ are matched literally. A null argument binds SQL NULL, and since = NULL is never true,
     * nothing is deleted.
     */
    @Override
    public void deleteByReservationCode(final String reservationCode) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, and the finally block below hands it back.
        final SupportSQLiteStatement stmt = this.deleteByReservationStatement.acquire();
        if (reservationCode == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, reservationCode);
        }
        // The transaction opens only after binding, so a failure while binding never leaves a
        // transaction open.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, even if executeUpdateDelete threw, so the next
            // caller can acquire the statement.
            this.deleteByReservationStatement.release(stmt);
        }
    }

    /**
     * Returns a Single that runs the query when subscribed, on the subscriber's scheduler.
     * Matching uses LIKE, so ASCII letter case is ignored and % or _ act as wildcards. For
     * example, "ab1" matches a stored "AB1", and "AB%" matches every code that starts with AB.
     */
    @Override
    public Single<List<ValmeLioCategoryImageEntity>> findByReservationCode(final String reservationCode) {
        final String _sql = "SELECT * FROM in_flight_category_image WHERE reservation_code LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound here, outside the callable, so every subscription reruns the query
        // with the same value.
        _statement.bindString(_argIndex, reservationCode);
        return RxRoom.createSingle(new Callable<List<ValmeLioCategoryImageEntity>>() {
            @Override
            public List<ValmeLioCategoryImageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. getColumnIndexOrThrow
                    // throws if the SELECT * result lacks a column, instead of returning -1.
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
                    // Presized to the row count. No matching rows yields an empty list, not null.
                    final List<ValmeLioCategoryImageEntity> _result = new ArrayList<ValmeLioCategoryImageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ValmeLioCategoryImageEntity _item;
                        final String _tmpReservationCode;
                        // Each column is checked with isNull, so SQL NULL reaches the entity as a
                        // Java null.
                        if (_cursor.isNull(_cursorIndexOfReservationCode)) {
                            _tmpReservationCode = null;
                        } else {
                            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item = new ValmeLioCategoryImageEntity(_tmpReservationCode,_tmpCategoryId,_tmpImagePath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The pooled query must outlive this run,
                    // because resubscribing calls this method again.
                    _cursor.close();
                }
            }

            // Returns the pooled query object only when this callable is garbage-collected. This
            // ties the query's lifetime to the returned Single rather than to a single run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup by category_id with LIKE. A null argument binds SQL NULL, and category_id
     * LIKE NULL is never true, so the result is an empty list.
     */
    @Override
    public List<ValmeLioCategoryImageEntity> findByCategoryId(final String categoryId) {
        final String _sql = "SELECT * FROM in_flight_category_image WHERE category_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        // Checked before the cursor opens, because this query runs on the caller's thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
            final List<ValmeLioCategoryImageEntity> _result = new ArrayList<ValmeLioCategoryImageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ValmeLioCategoryImageEntity _item;
                final String _tmpReservationCode;
                if (_cursor.isNull(_cursorIndexOfReservationCode)) {
                    _tmpReservationCode = null;
                } else {
                    _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _item = new ValmeLioCategoryImageEntity(_tmpReservationCode,_tmpCategoryId,_tmpImagePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released right away because, unlike the Single variant, nothing
            // can run this query again.
            _statement.release();
        }
    }

    /**
     * Deferred version of deleteByReservationCode with the same exact-match and null rules.
     * Nothing happens until subscription, and each subscription acquires, binds and releases the
     * shared statement in its own transaction.
     */
    @Override
    public Completable deleteByReservationCodeAsync(final String reservationCode) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByReservationStatement.acquire();
                int _argIndex = 1;
                if (reservationCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, reservationCode);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    // Callable<Void> must return a value. Completable discards it and signals
                    // completion.
                    return null;
                } finally {
                    database.endTransaction();
                    deleteByReservationStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Deferred removal of every row. If the delete throws, the transaction rolls back and
     * fromCallable passes the exception to the subscriber as onError.
     */
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        });
    }
}
