/*
 * Stores and queries rows of in_flight_product_image, where each row holds a reservation code, a
 * category id, a product id and an image path. The constructor builds a shared INSERT OR REPLACE
 * adapter and two shared delete statements over one database, and every write runs inside a
 * transaction that is closed in a finally block. The lookups by reservation code, product id and
 * category id return Singles that query on subscription and release their pooled query only when
 * collected. insertAll, deleteByReservationCode and findByCategoryAndProductId block the calling
 * thread. Every lookup uses LIKE, so arguments may carry % and _ wildcards and ASCII letters match
 * regardless of case.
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

public final class FlightProductImageDaoImpl implements ValmeLioProductImageDao {
    /**
     * The single database behind the adapter, both delete statements and all queries. The async
     * callables capture it, so it must outlive any pending Single or Completable.
     */
    public final RoomDatabase database;

    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts with a uniqueness constraint
     * overwrites the stored row instead of raising an error.
     */
    public final EntityInsertionAdapter<ValmeLioProductImageEntity> insertionAdapter;

    /**
     * A pooled one-parameter statement that the blocking and deferred deletes share. acquire and
     * release must always be paired.
     */
    public final SharedSQLiteStatement deleteByReservationStatement;

    /**
     * A parameterless pooled statement that only deleteAll uses.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public FlightProductImageDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new FlightProductImageInsertionAdapter(database);
        this.deleteByReservationStatement = new FlightProductImageDeleteByReservationStatement(database);
        this.deleteAllStatement = new FlightProductImageDeleteAllStatement(database);
    }

    /**
     * Writes the whole varargs batch in one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
     * in this call. With no arguments, an empty transaction commits.
     */
    @Override
    public void insertAll(final ValmeLioProductImageEntity... images) {
        // Throws when called inside a suspending transaction, where starting a blocking one on
        // this thread is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(images);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking delete of rows whose reservation_code equals the argument. It compares with =, not
     * the LIKE the lookups use, so wildcards are literal and, under SQLite's default BINARY
     * collation, letter case matters. A null argument binds NULL, which equals nothing, so nothing
     * is deleted.
     */
    @Override
    public void deleteByReservationCode(final String reservationCode) {
        this.database.assertNotSuspendingTransaction();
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
            // Released in finally even when executeUpdateDelete throws, so the pooled statement
            // goes back for the next caller.
            this.deleteByReservationStatement.release(stmt);
        }
    }

    /**
     * Returns a Single over rows whose reservation_code matches the argument by LIKE. For example,
     * "xy1" also matches a stored "XY1", and "XY%" matches every code that starts with XY. The
     * query runs when subscribed, on the subscriber's scheduler.
     */
    @Override
    public Single<List<ValmeLioProductImageEntity>> findByReservationCode(final String reservationCode) {
        final String _sql = "SELECT * FROM in_flight_product_image WHERE reservation_code LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound here, outside the callable, so every subscription reuses the same argument.
        _statement.bindString(_argIndex, reservationCode);
        return RxRoom.createSingle(new Callable<List<ValmeLioProductImageEntity>>() {
            @Override
            public List<ValmeLioProductImageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are resolved by name once per run. getColumnIndexOrThrow
                    // throws if the SELECT * result lacks one of the four columns, instead of
                    // returning -1.
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
                    // Presized to the cursor's row count. A query with no matches yields an empty
                    // list.
                    final List<ValmeLioProductImageEntity> _result = new ArrayList<ValmeLioProductImageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ValmeLioProductImageEntity _item;
                        final String _tmpReservationCode;
                        // Each of the four columns is checked with isNull, so SQL NULL reaches the
                        // entity as a Java null.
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
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        // The constructor takes reservation code, category id, product id and
                        // image path in that order, which matches the insertion adapter's bind
                        // positions.
                        _item = new ValmeLioProductImageEntity(_tmpReservationCode,_tmpCategoryId,_tmpProductId,_tmpImagePath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The pooled query must outlive this run,
                    // because resubscribing calls this method again.
                    _cursor.close();
                }
            }

            // Hands the pooled query back when the callable is garbage-collected, tying its
            // lifetime to the returned Single rather than to one run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deferred lookup by product_id with LIKE. A null argument is bound as SQL NULL, and
     * product_id LIKE NULL is never true, so the Single emits an empty list.
     */
    @Override
    public Single<List<ValmeLioProductImageEntity>> findByProductId(final String productId) {
        final String _sql = "SELECT * FROM in_flight_product_image WHERE product_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        return RxRoom.createSingle(new Callable<List<ValmeLioProductImageEntity>>() {
            @Override
            public List<ValmeLioProductImageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
                    final List<ValmeLioProductImageEntity> _result = new ArrayList<ValmeLioProductImageEntity>(_cursor.getCount());
                    // Each row becomes a new entity. Column lookup, null handling and cursor
                    // closing work as in findByReservationCode.
                    while (_cursor.moveToNext()) {
                        final ValmeLioProductImageEntity _item;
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
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item = new ValmeLioProductImageEntity(_tmpReservationCode,_tmpCategoryId,_tmpProductId,_tmpImagePath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in the other Singles, the pooled query is released on garbage collection, not
            // after each run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deferred lookup by category_id with LIKE. As with findByProductId, a null category binds
     * NULL and the Single emits an empty list.
     */
    @Override
    public Single<List<ValmeLioProductImageEntity>> findByCategoryId(final String categoryId) {
        final String _sql = "SELECT * FROM in_flight_product_image WHERE category_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        return RxRoom.createSingle(new Callable<List<ValmeLioProductImageEntity>>() {
            @Override
            public List<ValmeLioProductImageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
                    final List<ValmeLioProductImageEntity> _result = new ArrayList<ValmeLioProductImageEntity>(_cursor.getCount());
                    // Builds one entity per row in the same column order as the sibling lookups.
                    while (_cursor.moveToNext()) {
                        final ValmeLioProductImageEntity _item;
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
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item = new ValmeLioProductImageEntity(_tmpReservationCode,_tmpCategoryId,_tmpProductId,_tmpImagePath);
                        _result.add(_item);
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

    /**
     * Blocking lookup that requires both LIKE conditions to hold. For example, ("c1", "p%")
     * returns every row in category c1 whose product id starts with p or P, while ("c1", "p7")
     * returns only rows for c1 and p7. A null categoryId binds NULL and so matches nothing.
     */
    @Override
    public List<ValmeLioProductImageEntity> findByCategoryAndProductId(final String categoryId,
            final String productId) {
        final String _sql = "SELECT * FROM in_flight_product_image WHERE category_id LIKE ? AND product_id LIKE ?";
        // Two parameter slots are reserved. They are bound at positions 1 and 2 in the order the
        // placeholders appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, productId);
        // Checked before the cursor opens, because this query runs synchronously on the caller's
        // thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
            final List<ValmeLioProductImageEntity> _result = new ArrayList<ValmeLioProductImageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ValmeLioProductImageEntity _item;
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
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _item = new ValmeLioProductImageEntity(_tmpReservationCode,_tmpCategoryId,_tmpProductId,_tmpImagePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here because, unlike the Single
            // variants, nothing can rerun this query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deferred version of deleteByReservationCode with the same exact-match and null rules. Each
     * subscription acquires the shared statement, binds it, deletes in its own transaction and
     * releases it. Without a subscriber, nothing is deleted.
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
                    // Callable<Void> needs a return value. Completable discards it and completes.
                    return null;
                } finally {
                    database.endTransaction();
                    deleteByReservationStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Deferred removal of every product image row. A failure in the delete rolls back the
     * transaction and reaches the subscriber through onError.
     */
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // There is nothing to bind, because the shared statement has no parameters.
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
