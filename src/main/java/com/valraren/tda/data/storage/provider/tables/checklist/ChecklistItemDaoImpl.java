/*
 * Implements the checklist item data access operations against the database passed to the
 * constructor, which every method and adapter shares. Writes go through entity adapters or shared
 * prepared statements, each inside a transaction that is marked successful only when the write
 * returns without throwing. Reads map each checklist_items column back into a ChecklistItemEntity,
 * converting the stored date through the shared DateConverter and setting the id after
 * construction. Observable reads return LiveData or Flowable that re-run their query when a
 * watched table changes. The plain methods block the calling thread, while the Single and
 * Completable ones do their work only when subscribed.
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

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.typeconverters.DateConverter;

/**
 * Each public method overrides one from ChecklistItemDao; the class keeps no mutable fields of its
 * own, only the adapters and statements built once in the constructor.
 */
public final class ChecklistItemDaoImpl extends ChecklistItemDao {
    /**
     * Database every query, transaction and adapter below runs against; it also supplies the
     * invalidation tracker behind the LiveData results.
     */
    public final RoomDatabase __db;
    /**
     * Converter shared by the insert and update binders and every row mapper, turning the entity's
     * creation Date into the Long held in creation_date and back again.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Writes whole entities with INSERT OR REPLACE; used only by insert.
     */
    public final EntityInsertionAdapter<ChecklistItemEntity> __insertionAdapterOfChecklistItemEntity;
    /**
     * Deletes entities matched by their id; used only by deleteItems.
     */
    public final EntityDeletionOrUpdateAdapter<ChecklistItemEntity> __deletionAdapterOfChecklistItemEntity;
    /**
     * Rewrites every column of the row whose id matches the entity's id; used by updateItem and
     * updateItems.
     */
    public final EntityDeletionOrUpdateAdapter<ChecklistItemEntity> __updateAdapterOfChecklistItemEntity;
    /**
     * Shared statement behind updateCompletedStatus; each use must acquire it and release it
     * afterward.
     */
    public final SharedSQLiteStatement __preparedStmtOfCompletionStatement;
    /**
     * Shared statement behind deleteById, used with the same acquire and release pairing.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

    /**
     * Builds every adapter and shared statement once so all later calls reuse them; no SQL runs
     * here.
     */
    public ChecklistItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChecklistItemEntity = new EntityInsertionAdapter<ChecklistItemEntity>(__db) {
            @Override
            public final String createQuery() {
                // Nine parameters in column order. The last passes through nullif, so an entity
                // whose id is 0 is written with a NULL id, while any other id, say 42, is written
                // unchanged. OR REPLACE makes a conflicting existing row get replaced instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `checklist_items` (`checklist_id`,`name`,`description`,`creation_date`,`is_default`,`is_completed`,`cta_id`,`checklist_item_id`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, ChecklistItemEntity value) {
                stmt.bindLong(1, value.getChecklistId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                // The converter may yield null for the date; the column is then stored as NULL.
                Long _tmp = ChecklistItemDaoImpl.this.dateConverter.fromDate(value.getCreationDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                // Booleans are stored as 1 for true and 0 for false.
                stmt.bindLong(5, value.isDefault() ? 1L : 0L);
                stmt.bindLong(6, value.isCompleted() ? 1L : 0L);
                if (value.getCtaId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCtaId());
                }

                if (value.getItemId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getItemId());
                }

                // Raw id; the nullif in the query turns a 0 here into NULL.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__deletionAdapterOfChecklistItemEntity = new ChecklistItemDeleteAdapter(__db);
        this.__updateAdapterOfChecklistItemEntity = new EntityDeletionOrUpdateAdapter<ChecklistItemEntity>(__db) {
            @Override
            public final String createQuery() {
                // Ten parameters: nine for the new column values and a tenth for the WHERE clause.
                // OR ABORT makes a constraint conflict fail the statement with an exception.
                return "UPDATE OR ABORT `checklist_items` SET `checklist_id` = ?,`name` = ?,`description` = ?,`creation_date` = ?,`is_default` = ?,`is_completed` = ?,`cta_id` = ?,`checklist_item_id` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, ChecklistItemEntity value) {
                stmt.bindLong(1, value.getChecklistId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                Long _tmp = ChecklistItemDaoImpl.this.dateConverter.fromDate(value.getCreationDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                stmt.bindLong(5, value.isDefault() ? 1L : 0L);
                stmt.bindLong(6, value.isCompleted() ? 1L : 0L);
                if (value.getCtaId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCtaId());
                }

                if (value.getItemId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getItemId());
                }

                // The id is bound twice. Parameter 9 writes the id column back with its current
                // value and parameter 10 selects the row, so an entity whose id matches no row
                // changes nothing.
                stmt.bindLong(9, value.getId());
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfCompletionStatement = new ChecklistItemCompletionStatement(__db);
        this.__preparedStmtOfDeleteByIdStatement = new ChecklistItemDeleteByIdStatement(__db);
    }

    @Override
    public final Single<Long> insert(final ChecklistItemEntity checklistItem) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public final Long call() throws Exception {
                ChecklistItemDaoImpl.this.__db.beginTransaction();

                long _id;
                try {
                    _id = ChecklistItemDaoImpl.this.__insertionAdapterOfChecklistItemEntity.insertAndReturnId(checklistItem);
                    // Reached only after the insert returns, so an exception skips it and
                    // endTransaction rolls the insert back.
                    ChecklistItemDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    // Always ends the transaction, committing or rolling back, so no transaction
                    // is left open on this database.
                    ChecklistItemDaoImpl.this.__db.endTransaction();
                }

                return _id;
            }
        });
    }

    @Override
    public final Completable deleteItems(final List<ChecklistItemEntity> items) {
        Callable _fun = new Callable() {
            @Override
            public final Void call() throws Exception {
                ChecklistItemDaoImpl.this.__db.beginTransaction();

                try {
                    ChecklistItemDaoImpl.this.__deletionAdapterOfChecklistItemEntity.handleMultiple(items);
                    ChecklistItemDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    ChecklistItemDaoImpl.this.__db.endTransaction();
                }

                // A Void callable has to return null; the Completable completes once call returns
                // and errors with whatever call throws.
                return null;
            }
        };
        return new CompletableFromCallable(_fun);
    }

    @Override
    public final LiveData<List<ChecklistItemEntity>> getItemsByChecklist(long checklistId) {
        // The bound statement lives as long as the LiveData because each refresh re-runs it; it is
        // released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist_items WHERE checklist_id LIKE ? ORDER BY creation_date DESC", 1);
        _statement.bindLong(1, checklistId);
        // Watches only checklist_items; false means each refresh runs its query outside a
        // transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<List<ChecklistItemEntity>>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public final List<ChecklistItemEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                List _list;
                try {
                    // Column positions are looked up by name on each refresh, and a lookup throws
                    // if the result lacks that column.
                    int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
                    int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized to the row count; an empty result gives an empty list, never null.
                    List<ChecklistItemEntity> _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        long _tmpChecklistId;
                        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                        }

                        Date _tmpCreationDate = ChecklistItemDaoImpl.this.dateConverter.toDate(_tmp);
                        boolean _tmpIsDefault;
                        // Any non-zero stored value reads as true, so a flag of 2 written through
                        // updateCompletedStatus still maps to completed.
                        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                        boolean _tmpIsCompleted;
                        _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                        Long _tmpCtaId;
                        if (_cursor.isNull(_cursorIndexOfCtaId)) {
                            _tmpCtaId = null;
                        } else {
                            _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
                        }

                        String _tmpChecklistItemId;
                        if (_cursor.isNull(_cursorIndexOfChecklistItemId)) {
                            _tmpChecklistItemId = null;
                        } else {
                            _tmpChecklistItemId = _cursor.getString(_cursorIndexOfChecklistItemId);
                        }

                        // The id is not among the constructor arguments, so it is set on the built
                        // entity right after.
                        ChecklistItemEntity _item = new ChecklistItemEntity(_tmpChecklistId, _tmpName, _tmpDescription, _tmpCreationDate, _tmpIsDefault, _tmpIsCompleted, _tmpCtaId, _tmpChecklistItemId);
                        long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }

                    _list = _result;
                } finally {
                    // The cursor is closed on each refresh even when mapping throws; the statement
                    // stays open for the next refresh.
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public final ChecklistItemEntity getItemById(long checklistItemId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist_items WHERE id LIKE ?", 1);
        _statement.bindLong(1, checklistItemId);
        // Room check that throws if the calling thread is inside a suspending transaction; the
        // blocking writes below make the same check.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        ChecklistItemEntity _result;
        try {
            int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
            int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
            int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            ChecklistItemEntity _item = null;
            // Only the first row is read. With no rows _item stays null, and null is returned.
            if (_cursor.moveToFirst()) {
                long _tmpChecklistId;
                _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                }

                Date _tmpCreationDate = this.dateConverter.toDate(_tmp);
                boolean _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                boolean _tmpIsCompleted;
                _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                Long _tmpCtaId;
                if (_cursor.isNull(_cursorIndexOfCtaId)) {
                    _tmpCtaId = null;
                } else {
                    _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
                }

                String _tmpChecklistItemId;
                if (_cursor.isNull(_cursorIndexOfChecklistItemId)) {
                    _tmpChecklistItemId = null;
                } else {
                    _tmpChecklistItemId = _cursor.getString(_cursorIndexOfChecklistItemId);
                }

                _item = new ChecklistItemEntity(_tmpChecklistId, _tmpName, _tmpDescription, _tmpCreationDate, _tmpIsDefault, _tmpIsCompleted, _tmpCtaId, _tmpChecklistItemId);
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
            }

            _result = _item;
        } finally {
            _cursor.close();
            // Unlike the observable queries, this one-shot statement is released in the same
            // finally, right after its single use.
            _statement.release();
        }

        return _result;
    }

    @Override
    public final LiveData<ChecklistItemEntity> observeItemById(long checklistItemId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist_items WHERE id LIKE ?", 1);
        _statement.bindLong(1, checklistItemId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<ChecklistItemEntity>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public final ChecklistItemEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                ChecklistItemEntity _value;
                try {
                    int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
                    int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    ChecklistItemEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        long _tmpChecklistId;
                        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                        }

                        Date _tmpCreationDate = ChecklistItemDaoImpl.this.dateConverter.toDate(_tmp);
                        boolean _tmpIsDefault;
                        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                        boolean _tmpIsCompleted;
                        _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                        Long _tmpCtaId;
                        if (_cursor.isNull(_cursorIndexOfCtaId)) {
                            _tmpCtaId = null;
                        } else {
                            _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
                        }

                        String _tmpChecklistItemId;
                        if (_cursor.isNull(_cursorIndexOfChecklistItemId)) {
                            _tmpChecklistItemId = null;
                        } else {
                            _tmpChecklistItemId = _cursor.getString(_cursorIndexOfChecklistItemId);
                        }

                        _result = new ChecklistItemEntity(_tmpChecklistId, _tmpName, _tmpDescription, _tmpCreationDate, _tmpIsDefault, _tmpIsCompleted, _tmpCtaId, _tmpChecklistItemId);
                        long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    }

                    _value = _result;
                } finally {
                    _cursor.close();
                }

                return _value;
            }
        });
    }

    @Override
    public final Flowable<List<JoinChecklistItemBookingReservationCode>> getItemBookingSummaries() {
        // Both joins are LEFT JOINs, so every checklist item gives a row even when its checklist
        // or booking is absent; those columns then read as NULL. The query has no parameters,
        // hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT checklist_items.id as checklistItemId, checklist_items.checklist_id as checklistId, checklist_items.is_completed as completed, cl.booking_reservation_code as bookingReservationCode, bk.garda_booking_ref as bookingReference, bk.start_date as bookingStartDate FROM checklist_items LEFT JOIN (SELECT checklist.booking_reservation_code, checklist._id FROM checklist) cl ON checklist_items.checklist_id=cl._id LEFT JOIN (SELECT bookings.reservation_code, bookings.start_date, bookings.garda_booking_ref FROM bookings) bk ON cl.booking_reservation_code=bk.reservation_code", 0);
        // Emits the whole list again whenever any of the three tables read by the query changes.
        // False means the query runs outside a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"checklist_items", "checklist", "bookings"}, new Callable<List<JoinChecklistItemBookingReservationCode>>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public final List<JoinChecklistItemBookingReservationCode> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                List _list;
                try {
                    List<JoinChecklistItemBookingReservationCode> _result = new ArrayList(_cursor.getCount());

                    // Columns are read by position, which must follow the SELECT order: 0 item id,
                    // 1 checklist id, 2 completed flag, 3 reservation code, 4 booking reference, 5
                    // start date.
                    while (_cursor.moveToNext()) {
                        long _tmpChecklistItemId;
                        _tmpChecklistItemId = _cursor.getLong(0);
                        long _tmpChecklistId;
                        _tmpChecklistId = _cursor.getLong(1);
                        boolean _tmpCompleted;
                        // A non-zero completion flag reads as true, as in the entity mappers.
                        _tmpCompleted = _cursor.getInt(2) != 0;
                        String _tmpBookingReservationCode;
                        if (_cursor.isNull(3)) {
                            _tmpBookingReservationCode = null;
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(3);
                        }

                        String _tmpBookingReference;
                        if (_cursor.isNull(4)) {
                            _tmpBookingReference = null;
                        } else {
                            _tmpBookingReference = _cursor.getString(4);
                        }

                        String _tmpBookingStartDate;
                        if (_cursor.isNull(5)) {
                            _tmpBookingStartDate = null;
                        } else {
                            // The start date is read with getString and passed on without any date
                            // conversion.
                            _tmpBookingStartDate = _cursor.getString(5);
                        }

                        // The constructor takes the checklist id before the item id, the reverse
                        // of their column positions.
                        JoinChecklistItemBookingReservationCode _item = new JoinChecklistItemBookingReservationCode(_tmpChecklistId, _tmpChecklistItemId, _tmpCompleted, _tmpBookingReservationCode, _tmpBookingReference, _tmpBookingStartDate);
                        _result.add(_item);
                    }

                    _list = _result;
                } finally {
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public final LiveData<List<ChecklistItemEntity>> observeIncompleteItems(long checklistId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist_items WHERE checklist_id LIKE ? AND is_completed LIKE 0 ORDER BY creation_date DESC", 1);
        _statement.bindLong(1, checklistId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<List<ChecklistItemEntity>>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public final List<ChecklistItemEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                List _list;
                try {
                    int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
                    int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<ChecklistItemEntity> _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        long _tmpChecklistId;
                        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                        }

                        Date _tmpCreationDate = ChecklistItemDaoImpl.this.dateConverter.toDate(_tmp);
                        boolean _tmpIsDefault;
                        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                        boolean _tmpIsCompleted;
                        _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                        Long _tmpCtaId;
                        if (_cursor.isNull(_cursorIndexOfCtaId)) {
                            _tmpCtaId = null;
                        } else {
                            _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
                        }

                        String _tmpChecklistItemId;
                        if (_cursor.isNull(_cursorIndexOfChecklistItemId)) {
                            _tmpChecklistItemId = null;
                        } else {
                            _tmpChecklistItemId = _cursor.getString(_cursorIndexOfChecklistItemId);
                        }

                        ChecklistItemEntity _item = new ChecklistItemEntity(_tmpChecklistId, _tmpName, _tmpDescription, _tmpCreationDate, _tmpIsDefault, _tmpIsCompleted, _tmpCtaId, _tmpChecklistItemId);
                        long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }

                    _list = _result;
                } finally {
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public final Single<List<ChecklistItemEntity>> getDefaultItems(long checklistId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  checklist_items WHERE checklist_id = ? AND  is_default = 1", 1);
        _statement.bindLong(1, checklistId);
        return RxRoom.createSingle(new Callable<List<ChecklistItemEntity>>() {
            @Override
            public final void finalize() {
                // Released when the callable is garbage collected, not after call, mirroring the
                // observable queries.
                _statement.release();
            }

            @Override
            public final List<ChecklistItemEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                List _list;
                try {
                    int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
                    int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<ChecklistItemEntity> _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        long _tmpChecklistId;
                        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                        }

                        Date _tmpCreationDate = ChecklistItemDaoImpl.this.dateConverter.toDate(_tmp);
                        boolean _tmpIsDefault;
                        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                        boolean _tmpIsCompleted;
                        _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                        Long _tmpCtaId;
                        if (_cursor.isNull(_cursorIndexOfCtaId)) {
                            _tmpCtaId = null;
                        } else {
                            _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
                        }

                        String _tmpChecklistItemId;
                        if (_cursor.isNull(_cursorIndexOfChecklistItemId)) {
                            _tmpChecklistItemId = null;
                        } else {
                            _tmpChecklistItemId = _cursor.getString(_cursorIndexOfChecklistItemId);
                        }

                        ChecklistItemEntity _item = new ChecklistItemEntity(_tmpChecklistId, _tmpName, _tmpDescription, _tmpCreationDate, _tmpIsDefault, _tmpIsCompleted, _tmpCtaId, _tmpChecklistItemId);
                        long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }

                    _list = _result;
                } finally {
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    @Override
    public final LiveData<Integer> observeIncompleteCount(long checklistId) {
        // COUNT over is_completed counts rows where that column is not NULL; the filter already
        // limits rows to a flag of 0, so the count equals the number of matching rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT (is_completed) FROM  checklist_items WHERE checklist_id LIKE ? AND is_completed LIKE 0", 1);
        _statement.bindLong(1, checklistId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<Integer>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public final Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                try {
                    Integer _result;
                    // An aggregate query returns one row, so the null branches only cover an empty
                    // or NULL result, in which case the LiveData holds null.
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }

                        _result = _tmp;
                    } else {
                        _result = null;
                    }

                    Integer _value = _result;
                    return _value;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public final LiveData<Integer> observeItemCount(long checklistId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT (*) FROM  checklist_items WHERE checklist_id LIKE ?", 1);
        _statement.bindLong(1, checklistId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<Integer>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public final Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(ChecklistItemDaoImpl.this.__db, _statement, false, null);

                try {
                    Integer _result;
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }

                        _result = _tmp;
                    } else {
                        _result = null;
                    }

                    Integer _value = _result;
                    return _value;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public final void deleteById(long checklistItemId) {
        this.__db.assertNotSuspendingTransaction();
        // The acquired statement must be released in the finally below so later calls can reuse
        // it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByIdStatement.acquire();
        // Bound before the transaction starts; parameter 1, the id, is the statement's only
        // parameter.
        _stmt.bindLong(1, checklistItemId);
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, whether or not the delete threw.
            this.__preparedStmtOfDeleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public final int updateCompletedStatus(long checklistItemId, int complete) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfCompletionStatement.acquire();
        // Parameter order follows ChecklistItemCompletionStatement: the new flag first, the item
        // id second. Swapping them would match rows by the flag value.
        _stmt.bindLong(1, (long) complete);
        _stmt.bindLong(2, checklistItemId);
        this.__db.beginTransaction();

        int _count;
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            // The count is kept only after the commit is marked; if the update throws, the
            // exception propagates and nothing is returned.
            _count = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCompletionStatement.release(_stmt);
        }

        return _count;
    }

    @Override
    public final void updateItem(ChecklistItemEntity checklistItem) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // A constraint conflict aborts the update and throws, which skips
            // setTransactionSuccessful so endTransaction rolls back.
            this.__updateAdapterOfChecklistItemEntity.handle(checklistItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Completable updateItems(final List<ChecklistItemEntity> items) {
        Callable _fun = new Callable() {
            @Override
            public final Void call() throws Exception {
                ChecklistItemDaoImpl.this.__db.beginTransaction();

                try {
                    ChecklistItemDaoImpl.this.__updateAdapterOfChecklistItemEntity.handleMultiple(items);
                    ChecklistItemDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    ChecklistItemDaoImpl.this.__db.endTransaction();
                }

                return null;
            }
        };
        return new CompletableFromCallable(_fun);
    }
}
