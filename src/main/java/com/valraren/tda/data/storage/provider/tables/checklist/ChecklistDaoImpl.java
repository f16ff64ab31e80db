/*
 * Maps checklist rows between SQLite and ChecklistEntity through the Room database given to the
 * constructor. The constructor builds an insert adapter, a delete adapter, an update adapter and
 * two shared statements, and the methods below use them. Every write runs inside a transaction
 * that is marked successful only after the statement finishes, so an exception rolls the write
 * back. The Rx and LiveData methods only wrap work in callables. The SQL runs when the result is
 * subscribed to or observed, and the LiveData and Flowable results query again when their listed
 * tables change.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverters.DateConverter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChecklistDaoImpl extends ChecklistDao {
    public static final int NONE;
    /**
     * One converter instance turns creation dates into Long values for binding and back into Date
     * when rows are read; every bind and read in this class goes through it.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Database that owns every adapter and statement below and supplies the transactions, queries
     * and invalidation tracker the methods use.
     */
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<ChecklistEntity> deletionAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final EntityInsertionAdapter<ChecklistEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ChecklistEntity> updateAdapter;
    public final SharedSQLiteStatement updateNameStatement;

    static {
        NONE = 0;
    }

    /**
     * Creates every adapter and statement once against the same database; they are held for the
     * life of this object and reused by each call.
     */
    public ChecklistDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ChecklistEntity>(__db) {
            @Override
            public String createQuery() {
                // A row id of 0 means the entity is not stored yet: nullif turns a bound 0 into
                // NULL so SQLite assigns a fresh _id, and any other value keeps its id. OR REPLACE
                // removes an existing row that clashes on a unique key before inserting. Example:
                // rowId 0 inserts a new row, while rowId 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `checklist` (`booking_reservation_code`,`name`,`creation_date`,`is_default`,`checklist_id`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChecklistEntity value) {
                // Placeholders 1 to 6 follow the column order of the INSERT; each nullable field
                // is bound with bindNull when absent so the column stores NULL.
                if (value.getBookingReservationCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBookingReservationCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // The creation date is stored as the Long from the shared converter; a null result
                // is stored as NULL.
                Long _tmp = ChecklistDaoImpl.this.dateConverter.fromDate(value.getCreationDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp.longValue());
                }
                // Booleans are stored as 1 for default and 0 otherwise, which is what the
                // is_default = 1 and is_default like 0 filters below compare against.
                stmt.bindLong(4, value.isDefault() ? 1 : 0);
                if (value.getChecklistId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChecklistId());
                }
                // The row id is bound as a plain long; the nullif in the query decides whether it
                // names an existing row.
                stmt.bindLong(6, value.getRowId());
            }
        };
        // Deletes match on _id only, so the other fields of the passed entities need not match the
        // stored row.
        this.deletionAdapter = new ChecklistDeleteAdapter(__db);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChecklistEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is found by its _id and _id is set to that same value, so its key does
                // not change; OR REPLACE lets the update remove another row that clashes on a
                // unique column instead of failing.
                return "UPDATE OR REPLACE `checklist` SET `booking_reservation_code` = ?,`name` = ?,`creation_date` = ?,`is_default` = ?,`checklist_id` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChecklistEntity value) {
                if (value.getBookingReservationCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBookingReservationCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                Long _tmp = ChecklistDaoImpl.this.dateConverter.fromDate(value.getCreationDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp.longValue());
                }
                stmt.bindLong(4, value.isDefault() ? 1 : 0);
                if (value.getChecklistId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChecklistId());
                }
                // The same row id fills both the SET _id placeholder and the WHERE placeholder,
                // keeping each row under its current key.
                stmt.bindLong(6, value.getRowId());
                stmt.bindLong(7, value.getRowId());
            }
        };
        // Both shared statements are acquired per call and released in that call's finally block,
        // so the compiled statement can be reused.
        this.deleteByIdStatement = new DeleteByIdStatement(__db);
        this.updateNameStatement = new UpdateNameStatement(__db);
    }

    @Override
    public Single<Long> insert(final ChecklistEntity checklistEntity) {
        // Nothing runs until the Single is subscribed; each subscription performs one insert in
        // its own transaction and emits the row id of the inserted row.
        return new SingleFromCallable<>(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                ChecklistDaoImpl.this.database.beginTransaction();
                try {
                    long insertAndReturnId = ChecklistDaoImpl.this.insertionAdapter.insertAndReturnId(checklistEntity);
                    // Marking success before endTransaction commits the insert; if
                    // insertAndReturnId throws, endTransaction runs without it and the insert is
                    // rolled back.
                    ChecklistDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    ChecklistDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public int deleteById(long id) {
        // Runs synchronously on the calling thread, so the caller chooses the thread; Room rejects
        // the call inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound afresh on each call and released in finally, so a failure
        // does not leave it held.
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // Returns the number of rows removed, which is 0 when no checklist has that id.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public Completable deleteChecklists(final List<ChecklistEntity> checklists) {
        // When subscribed, deletes the whole list in one transaction: if any delete throws, none
        // of them is committed. An empty list commits a transaction that changes nothing.
        return new CompletableFromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ChecklistDaoImpl.this.database.beginTransaction();
                try {
                    ChecklistDaoImpl.this.deletionAdapter.handleMultiple(checklists);
                    ChecklistDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    ChecklistDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<ChecklistEntity>> getDefaultChecklists(String bookingReservationCode) {
        // The query is acquired and bound once here, not per subscription, so every subscription
        // to the returned Single reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist WHERE booking_reservation_code = ? AND is_default = 1", 1);
        _statement.bindString(1, bookingReservationCode);
        // Each subscription runs the query once and emits the list, which is empty when the
        // booking has no default checklists.
        return RxRoom.createSingle(new Callable<List<ChecklistEntity>>() {
            @Override
            public List<ChecklistEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name because SELECT * fixes no order; a missing
                    // column throws instead of reading the wrong one.
                    int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reservation_code");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // The list is sized to the cursor's row count, so it does not need to grow
                    // while rows are added.
                    List<ChecklistEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpBookingReservationCode = null;
                        if (_cursor.isNull(_cursorIndexOfBookingReservationCode)) {
                            _tmpBookingReservationCode = null;
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
                        }
                        String _tmpName = null;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        Long _tmpCreationDate = null;
                        if (!_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmpCreationDate = Long.valueOf(_cursor.getLong(_cursorIndexOfCreationDate));
                        }
                        Date _tmpCreationDate2 = ChecklistDaoImpl.this.dateConverter.toDate(_tmpCreationDate);
                        // Any non-zero is_default value reads as true; only 0 reads as false.
                        boolean _tmpIsDefault = true;
                        if (_cursor.getInt(_cursorIndexOfIsDefault) == 0) {
                            _tmpIsDefault = false;
                        }
                        String _tmpChecklistId = null;
                        if (!_cursor.isNull(_cursorIndexOfChecklistId)) {
                            _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
                        }
                        // The constructor takes no row id, so _id is copied in afterwards; the
                        // delete and update adapters find rows by that value.
                        ChecklistEntity _item = new ChecklistEntity(_tmpBookingReservationCode, _tmpName, _tmpCreationDate2, _tmpIsDefault, _tmpChecklistId);
                        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned only when the callable is finalized, because it
                // must stay bound for as long as the Single can still be subscribed.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<JoinChecklistAndItemsCountEntity>> getChecklistSummaries(String bookingReservationCode) {
        // Counts come from two grouped subqueries joined on checklist id: ci counts items whose
        // is_completed matches 1, and ti counts all items. A checklist with 3 items, 1 of them
        // completed, gives completedItemsCount 1 and totalItemsCount 3. One with no items gets
        // NULL from both joins, and ifnull turns that into 0 and 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT checklist._id as checklistId, checklist.name as checklistName, checklist.is_default as isDefault, ifnull(ci.completedItemsCount, 0) as completedItemsCount, ifnull(ti.totalItemsCount, 0) as totalItemsCount FROM checklist LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as completedItemsCount FROM checklist_items WHERE checklist_items.is_completed LIKE 1 GROUP BY checklist_items.checklist_id) ci ON checklist._id=ci.checklist_id LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as totalItemsCount FROM checklist_items GROUP BY checklist_items.checklist_id) ti ON checklist._id=ti.checklist_id WHERE booking_reservation_code = ? GROUP BY checklist._id", 1);
        _statement.bindString(1, bookingReservationCode);
        // While observed, the LiveData runs the query again whenever checklist or checklist_items
        // changes, so item edits update the counts too.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checklist", "checklist_items"}, false, new Callable<List<JoinChecklistAndItemsCountEntity>>() {
            @Override
            public List<JoinChecklistAndItemsCountEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistDaoImpl.this.database, _statement, false, null);
                try {
                    List<JoinChecklistAndItemsCountEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns are read by position, 0 to 4 in SELECT order: id, name,
                        // isDefault, completed count, total count. Reordering the SELECT list
                        // requires changing these indices.
                        long _tmpChecklistId = _cursor.getLong(0);
                        String _tmpChecklistName = null;
                        if (_cursor.isNull(1)) {
                            _tmpChecklistName = null;
                        } else {
                            _tmpChecklistName = _cursor.getString(1);
                        }
                        boolean _tmpIsDefault = false;
                        if (_cursor.getInt(2) != 0) {
                            _tmpIsDefault = true;
                        }
                        // Counts are never NULL here because ifnull replaces a missing join with
                        // 0.
                        int _tmpCompletedItemsCount = _cursor.getInt(3);
                        int _tmpTotalItemsCount = _cursor.getInt(4);
                        _result.add(new JoinChecklistAndItemsCountEntity(_tmpChecklistId, _tmpChecklistName, _tmpIsDefault, _tmpCompletedItemsCount, _tmpTotalItemsCount));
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

    @Override
    public LiveData<ChecklistEntity> observeChecklist(long id) {
        // Only the checklist table is tracked, so the LiveData emits again on any checklist write,
        // not just on writes to this row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"checklist"}, false, new Callable<ChecklistEntity>() {
            @Override
            public ChecklistEntity call() throws Exception {
                ChecklistEntity _result;
                Cursor _cursor = DBUtil.query(ChecklistDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reservation_code");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Only the first row is read; when no row has the id, the LiveData emits null,
                    // for example after deleteById removes it.
                    if (_cursor.moveToFirst()) {
                        String _tmpBookingReservationCode = null;
                        if (_cursor.isNull(_cursorIndexOfBookingReservationCode)) {
                            _tmpBookingReservationCode = null;
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
                        }
                        String _tmpName = null;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        Long _tmpCreationDate = null;
                        if (!_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmpCreationDate = Long.valueOf(_cursor.getLong(_cursorIndexOfCreationDate));
                        }
                        Date _tmpCreationDate2 = ChecklistDaoImpl.this.dateConverter.toDate(_tmpCreationDate);
                        boolean _tmpIsDefault = true;
                        if (_cursor.getInt(_cursorIndexOfIsDefault) == 0) {
                            _tmpIsDefault = false;
                        }
                        String _tmpChecklistId = null;
                        if (!_cursor.isNull(_cursorIndexOfChecklistId)) {
                            _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
                        }
                        _result = new ChecklistEntity(_tmpBookingReservationCode, _tmpName, _tmpCreationDate2, _tmpIsDefault, _tmpChecklistId);
                        _result.setRowId(_cursor.getLong(_cursorIndexOfRowId));
                    } else {
                        _result = null;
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

    @Override
    public Flowable<List<JoinChecklistsBookingStartDate>> getBookingNonDefaultCounts() {
        // Lists every booking with the number of its checklists whose is_default matches 0. The
        // LEFT JOIN keeps bookings that have no such checklists, and ifnull reports 0 for them.
        // Example: a booking with two default checklists and one custom checklist yields 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookings.reservation_code as bookingReservationCode, bookings.garda_booking_ref as bookingReference, bookings.start_date as startDate, ifnull(cl.countNonDefault, 0) as nonDefaultCount FROM bookings LEFT JOIN (SELECT checklist.booking_reservation_code, COUNT(*) as countNonDefault FROM checklist WHERE checklist.is_default like 0 GROUP BY checklist.booking_reservation_code) cl ON cl.booking_reservation_code=bookings.reservation_code", 0);
        // The Flowable emits when subscribed and again each time bookings or checklist changes, so
        // adding or deleting a non-default checklist updates its booking's count.
        return RxRoom.createFlowable(this.database, false, new String[]{"bookings", "checklist"}, new Callable<List<JoinChecklistsBookingStartDate>>() {
            @Override
            public List<JoinChecklistsBookingStartDate> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistDaoImpl.this.database, _statement, false, null);
                try {
                    // The SELECT aliases fix the column order, so fixed positions 0 to 3 are used
                    // instead of name lookups.
                    int _cursorIndexOfBookingReservationCode = 0;
                    List<JoinChecklistsBookingStartDate> _result = new ArrayList<>(_cursor.getCount());
                    int _cursorIndexOfBookingReference = 1;
                    int _cursorIndexOfStartDate = 2;
                    int _cursorIndexOfNonDefaultCount = 3;
                    while (_cursor.moveToNext()) {
                        String _tmpBookingReservationCode = null;
                        if (_cursor.isNull(_cursorIndexOfBookingReservationCode)) {
                            _tmpBookingReservationCode = null;
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
                        }
                        String _tmpBookingReference = null;
                        if (_cursor.isNull(_cursorIndexOfBookingReference)) {
                            _tmpBookingReference = null;
                        } else {
                            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        }
                        // start_date is read as unchanged text and does not go through the date
                        // converter.
                        String _tmpStartDate = null;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        Integer _tmpNonDefaultCount = null;
                        if (!_cursor.isNull(_cursorIndexOfNonDefaultCount)) {
                            _tmpNonDefaultCount = Integer.valueOf(_cursor.getInt(_cursorIndexOfNonDefaultCount));
                        }
                        // The constructor takes the count before the start date, which is not the
                        // column order.
                        _result.add(new JoinChecklistsBookingStartDate(_tmpBookingReservationCode, _tmpBookingReference, _tmpNonDefaultCount, _tmpStartDate));
                        _cursorIndexOfBookingReservationCode = 0;
                        _cursorIndexOfBookingReference = 1;
                        _cursorIndexOfStartDate = 2;
                        _cursorIndexOfNonDefaultCount = 3;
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

    @Override
    public int updateName(long id, String name) {
        // Runs synchronously on the calling thread; returns the number of rows renamed, which is 0
        // when no checklist has that id.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateNameStatement.acquire();
        // Placeholder 1 is the new name and placeholder 2 the row id, matching the SET-then-WHERE
        // order of the statement.
        _stmt.bindString(1, name);
        _stmt.bindLong(2, id);
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateNameStatement.release(_stmt);
        }
    }

    @Override
    public Completable updateChecklists(final List<ChecklistEntity> checklists) {
        // When subscribed, updates the list in one transaction, and a failure on any entity rolls
        // back the whole batch. Entities whose row id matches no row change nothing.
        return new CompletableFromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ChecklistDaoImpl.this.database.beginTransaction();
                try {
                    ChecklistDaoImpl.this.updateAdapter.handleMultiple(checklists);
                    ChecklistDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    ChecklistDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
}
