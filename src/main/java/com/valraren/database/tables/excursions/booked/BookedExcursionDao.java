/*
 * Stores and reads booked excursion rows in the booked_excursions table through Room. The
 * constructor builds one insert adapter and five SharedSQLiteStatement subclasses on the same
 * RoomDatabase. Each write method acquires its statement, binds arguments, runs it inside a
 * transaction, and releases it in a finally block. hasBookings, insert, deleteAll,
 * deleteByReference, updateStatus and updateItems do their work on the calling thread, while
 * deleteByOrderUuid, hasBookingsSingle and getAllBooked return RxJava types that do it when
 * subscribed. The shared converter turns the items list into a stored string on insert and back
 * into a list in getAllBooked.
 */
package com.valraren.database.tables.excursions.booked;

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

import holiday.search.serialization.StringListTypeProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookedExcursionDao implements BookedExcursionsDao {

    /**
     * Shared by the insert binding and getAllBooked, so items written as a string are read back
     * through the same toJson/fromJson pair.
     */
    public final StringListTypeProvider converter = new StringListTypeProvider();

    public final RoomDatabase database;

    /**
     * Writes a whole entity in one statement; its bind method fixes the column order that
     * getAllBooked relies on when rebuilding entities.
     */
    public final EntityInsertionAdapter<BookedExcursionsEntity> insertAdapter;

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement object
     * between acquire and release, so arguments must be bound after acquire and the statement
     * released when done.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByReferenceStatement;

    public final SharedSQLiteStatement deleteByOrderUuidStatement;

    public final SharedSQLiteStatement updateStatusStatement;

    public final SharedSQLiteStatement updateItemsStatement;

    public BookedExcursionDao(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a new row that conflicts on a unique or primary key removes the
        // old row instead of failing.
        insertAdapter = new EntityInsertionAdapter<BookedExcursionsEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `booked_excursions` (`reference`,`action`,`result`,`client_reference`,`experience_id`,`experience_title`,`experience_date`,`email`,`provider`,`orderUuid`,`status`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement myStatemnt, BookedExcursionsEntity myEntity) {
                // Placeholders are 1-based and follow the column list in createQuery: reference is
                // 1, items is 12.
                BookedExcursionsEntity value = myEntity;
                SupportSQLiteStatement stmt = myStatemnt;
                if (value.getReference() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReference());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAction());
                }
                // The nullable Boolean result is stored as an integer: true becomes 1, false
                // becomes 0, and null stays SQL NULL, so the three states survive a round trip.
                Integer _tmp;
                if (value.getResult() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getResult() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long) _tmp.intValue());
                }
                if (value.getClientReference() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getClientReference());
                }
                if (value.getExperienceId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getExperienceId());
                }
                if (value.getExperienceTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExperienceTitle());
                }
                if (value.getExperienceDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExperienceDate());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProvider());
                }
                if (value.getOrderUuid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOrderUuid());
                }
                // status is a primitive int, so it needs no null branch and is always bound.
                stmt.bindLong(11, (long) value.getStatus());
                // items has no null branch either; whatever string the converter returns for the
                // list is stored.
                stmt.bindString(12, converter.toJson(value.getItems()));
            }
        };
        // All statements share this database, so their transactions and connection come from the
        // same Room instance.
        deleteAllStatement = new DeleteAllBookedStatement(database);
        deleteByReferenceStatement = new DeleteByReferenceStatement(database);
        deleteByOrderUuidStatement = new DeleteByOrderUuidStatement(database);

        updateStatusStatement = new UpdateStatusStatement(database);

        updateItemsStatement = new UpdateItemsStatement(database);
    }

    /**
     * Returns true when at least one row has a non-null reference; COUNT ignores NULLs, so 3 rows
     * with one NULL reference count as 2, giving 1 and true.
     */
    @Override
    public boolean hasBookings() {
        Boolean _result;
        // The comparison makes SQLite return one row holding 0 or 1, so the else branch below is
        // reached only if no row comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(reference) > 0 FROM booked_excursions", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal; the false flag asks for no
        // transaction around the read.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
                _result = result;
            } else {
                _result = false;
            }
            // Cursor and query are closed and released on both the normal and the thrown path, so
            // a failed read still returns the pooled query.
            cursor.close();
            query.release();
            return _result;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    /**
     * reference is bound with bindString and has no null branch, so callers must pass a non-null
     * value.
     */
    @Override
    public void deleteByReference(String reference) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByReferenceStatement.acquire();
        stmt.bindString(1, reference);
        // Runs the delete in a transaction; if executeUpdateDelete throws, endTransaction runs
        // without setTransactionSuccessful and rolls back.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction returns the statement for reuse even when the delete
            // failed.
            this.deleteByReferenceStatement.release(stmt);
        }
    }

    /**
     * Removes every row in one transaction; the number of rows deleted is not returned.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription acquires, runs and
     * releases the statement again.
     */
    @Override
    public Completable deleteByOrderUuid(String orderUuid) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement myStatement = BookedExcursionDao.this.deleteByOrderUuidStatement.acquire();
                // A null orderUuid is bound as NULL; since orderUuid = NULL is never true in SQL,
                // that call deletes no rows.
                if (orderUuid == null) {
                    myStatement.bindNull(1);
                } else {
                    myStatement.bindString(1, orderUuid);
                }
                // There is no assertNotSuspendingTransaction here, unlike the blocking methods;
                // the work runs on whichever thread subscribes.
                BookedExcursionDao.this.database.beginTransaction();
                try {
                    myStatement.executeUpdateDelete();
                    BookedExcursionDao.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    BookedExcursionDao.this.database.endTransaction();
                    BookedExcursionDao.this.deleteByOrderUuidStatement.release(myStatement);
                }
            }
        });
    }

    /**
     * Sets status only on rows whose orderUuid, experience_id and items all equal the arguments,
     * and returns how many rows changed, 0 when none match.
     */
    @Override
    public int updateStatus(String orderUuid, String experienceId, String items, int status) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateStatusStatement.acquire();
        _stmt.bindLong(1, (long) status);
        // Bind order follows the SQL: status first, then the three WHERE values; every argument is
        // bound with bindString or bindLong, so none may be null.
        _stmt.bindString(2, orderUuid);
        _stmt.bindString(3, experienceId);
        // items is compared as stored text, so it must equal the exact string the converter wrote
        // for that row.
        _stmt.bindString(4, items);

        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateStatusStatement.release(_stmt);
        }
    }

    /**
     * Replaces the stored items text for rows matching orderUuid and experience_id and returns the
     * changed row count; items here is already a string and is not passed through the converter.
     */
    @Override
    public int updateItems(String orderUuid, String experienceId, String items) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateItemsStatement.acquire();
        _stmt.bindString(1, items);
        _stmt.bindString(2, orderUuid);
        _stmt.bindString(3, experienceId);

        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateItemsStatement.release(_stmt);
        }
    }

    /**
     * Asynchronous form of hasBookings; the query is acquired when this method is called, but the
     * read happens on subscription.
     */
    @Override
    public Single<Boolean> hasBookingsSingle() {
        // Same SQL as hasBookings, giving one row of 0 or 1.
        final RoomSQLiteQuery hasBookingsQuery = RoomSQLiteQuery.acquire("SELECT COUNT(reference) > 0 FROM booked_excursions", 0);
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public Boolean call() throws java.lang.Exception {
                Cursor _cursor = DBUtil.query(BookedExcursionDao.this.database, hasBookingsQuery, false, null);
                try {
                    Boolean _result;
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        // A NULL value or a missing row leaves _result null, which is turned into
                        // an error rather than false.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        if (_tmp != null) {
                            _result = Boolean.valueOf(_tmp != 0);
                        } else {
                            _result = null;
                        }
                    } else {
                        _result = null;
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // The Single fails with this exception instead of emitting a value when the
                    // result is null.
                    throw new EmptyResultSetException("Query returned empty result set: " + hasBookingsQuery.getSql());
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the callable is garbage collected, not after
            // each subscription, so repeated subscriptions reuse it.
            @Override
            public void finalize() {
                hasBookingsQuery.release();
            }
        });
    }

    /**
     * Emits every row as a list, empty when the table is empty; the query is acquired now and run
     * on subscription.
     */
    @Override
    public Single<List<BookedExcursionsEntity>> getAllBooked() {
        final RoomSQLiteQuery allBookedQuery = RoomSQLiteQuery.acquire("SELECT * FROM  booked_excursions", 0);
        return RxRoom.createSingle(new Callable<List<BookedExcursionsEntity>>() {
            @Override
            public List<BookedExcursionsEntity> call() throws java.lang.Exception {
                Cursor _cursor = DBUtil.query(BookedExcursionDao.this.database, allBookedQuery, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop, so the read does
                    // not depend on the column order of SELECT *; a missing column throws here.
                    int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                    int _cursorIndexOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
                    int _cursorIndexOfClientReference = CursorUtil.getColumnIndexOrThrow(_cursor, "client_reference");
                    int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_id");
                    int _cursorIndexOfExperienceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_title");
                    int _cursorIndexOfExperienceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_date");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
                    int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
                    // Sized from the row count so the list does not need to grow while rows are
                    // added.
                    List<BookedExcursionsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The temporaries' names are offset from the columns they read; each holds
                        // the column named in its getString call, for example _tmpOrderUuid holds
                        // items text and _tmpProvider holds orderUuid.
                        String _tmpString;
                        String _tmpReference;
                        String _tmpString2;
                        Boolean _tmpBoolean;
                        String _tmpClientReference;
                        String _tmpExperienceId;
                        String _tmpExperienceTitle;
                        String _tmpExperienceDate;
                        String _tmpEmail;
                        String _tmpProvider;
                        String _tmpOrderUuid;
                        List<String> _tmpItems;
                        if (_cursor.isNull(_cursorIndexOfReference)) {
                            _tmpString = null;
                        } else {
                            _tmpString = _cursor.getString(_cursorIndexOfReference);
                        }

                        if (_cursor.isNull(_cursorIndexOfString)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = _cursor.getString(_cursorIndexOfString);
                        }

                        // Reverses the insert mapping of result: NULL stays null, 0 becomes false
                        // and any other integer becomes true.
                        Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfResult)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfResult));
                        }

                        if (_tmp == null) {
                            _tmpBoolean = null;
                        } else {
                            _tmpBoolean = Boolean.valueOf(_tmp != 0);
                        }

                        if (_cursor.isNull(_cursorIndexOfClientReference)) {
                            _tmpString2 = null;
                        } else {
                            _tmpString2 = _cursor.getString(_cursorIndexOfClientReference);
                        }

                        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
                            _tmpClientReference = null;
                        } else {
                            _tmpClientReference = _cursor.getString(_cursorIndexOfExperienceId);
                        }

                        if (_cursor.isNull(_cursorIndexOfExperienceTitle)) {
                            _tmpExperienceId = null;
                        } else {
                            _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceTitle);
                        }

                        if (_cursor.isNull(_cursorIndexOfExperienceDate)) {
                            _tmpExperienceTitle = null;
                        } else {
                            _tmpExperienceTitle = _cursor.getString(_cursorIndexOfExperienceDate);
                        }

                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpExperienceDate = null;
                        } else {
                            _tmpExperienceDate = _cursor.getString(_cursorIndexOfEmail);
                        }

                        if (_cursor.isNull(_cursorIndexOfProvider)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfProvider);
                        }

                        if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
                            _tmpProvider = null;
                        } else {
                            _tmpProvider = _cursor.getString(_cursorIndexOfOrderUuid);
                        }

                        if (_cursor.isNull(_cursorIndexOfItems)) {
                            _tmpOrderUuid = null;
                        } else {
                            _tmpOrderUuid = _cursor.getString(_cursorIndexOfItems);
                        }
                        // The stored items string, possibly null, is handed to the converter to
                        // rebuild the list.
                        _tmpItems = converter.fromJson(_tmpOrderUuid);
                        // Arguments go in table column order (reference, action, result,
                        // client_reference, experience_id, experience_title, experience_date,
                        // email, provider, status, items), matching the insert binding; status is
                        // read with getInt, so a NULL would read as 0.
                        _result.add(new BookedExcursionsEntity(_tmpString, _tmpReference, _tmpBoolean, _tmpString2, _tmpClientReference, _tmpExperienceId, _tmpExperienceTitle, _tmpExperienceDate, _tmpEmail, _tmpProvider, _cursor.getInt(_cursorIndexOfStatus), _tmpItems));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in hasBookingsSingle, the query goes back to the pool only when the callable is
            // collected.
            @Override
            public void finalize() {
                allBookedQuery.release();
            }
        });
    }

    /**
     * Inserts or replaces one entity on the calling thread inside a transaction, rolling back if
     * the adapter throws.
     */
    @Override
    public void insert(BookedExcursionsEntity bookedexcursionsentity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(bookedexcursionsentity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

}
