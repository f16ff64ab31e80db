/*
 * Stores and reads shortlisted excursions in the excursion_shortlist_items table of a Room
 * database. Each write comes in an RxJava Completable form and a coroutine suspend form, and each
 * read comes as a stream. Inserts go through ShortlistItemInsertionAdapter, and the whole-table
 * delete and the booking-reference clear reuse shared statements built in the constructor. Every
 * read rebuilds ShortlistExcursionEntity rows the same way, folding the five request columns into
 * one RequestMetaData or null. Reads run again whenever Room reports that the table changed.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ShortlistItemDaoImpl implements ShortlistExcursionDao {
    /**
     * Database that every statement, query and transaction here runs against. The adapter and both
     * shared statements are bound to this same instance.
     */
    public final RoomDatabase database;
    /**
     * Writes one entity per call with INSERT OR REPLACE. Both insert variants use it, so the Rx
     * path and the coroutine path bind columns the same way.
     */
    public final EntityInsertionAdapter<ShortlistExcursionEntity> insertAdapter;
    /**
     * A SharedSQLiteStatement compiles on first acquire and can be handed out again after release.
     * For that reason deleteAll and clearBookingRefs release it in finally, even when the update
     * throws.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement clearBookingRefStatement;

    /**
     * Only constructs the adapter and the two shared statements here. None of them compiles its
     * SQL until first acquired.
     */
    public ShortlistItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ShortlistItemInsertionAdapter(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
        this.clearBookingRefStatement = new ClearBookingRefStatement(database);
    }

    /**
     * Returns a cold Completable. The callable runs only when the Completable is subscribed, on
     * the subscribing thread. Each subscription inserts the entity again in its own transaction,
     * then completes, or errors with whatever the insert throws.
     */
    @Override
    public Completable insertCompletable(ShortlistExcursionEntity entity) {
        return new CompletableFromCallable(new Callable() {
            public Object call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    // Marking the transaction successful before endTransaction is what commits it.
                    // If insert throws, this line is skipped and the finally ends the transaction
                    // without commit.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Coroutine form of insertCompletable, with the same transaction around the same insert.
     * CoroutinesRoom.execute with inTransaction true suspends the caller until the callable has
     * run, then returns Unit.
     */
    @Override
    public Object insertSuspend(ShortlistExcursionEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ShortlistItemDaoImpl.this.database.beginTransaction();
                try {
                    ShortlistItemDaoImpl.this.insertAdapter.insert(entity);
                    ShortlistItemDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ShortlistItemDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes, in one statement, every row whose shortlist_item_id is in ids. The IN list gets one
     * placeholder per id. For ids {4, 9} the SQL is DELETE ... IN (?,?), with 4 bound at index 1
     * and 9 at index 2. Nothing runs until the Completable is subscribed.
     */
    @Override
    public Completable deleteByIds(long[] ids) {
        return new CompletableFromCallable(new Callable() {
            public Object call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM excursion_shortlist_items WHERE shortlist_item_id IN (");
                // Appends one ? per id, separated by commas. An empty array leaves the list empty,
                // which SQLite accepts and which matches no rows.
                StringUtil.appendPlaceholders(_stringBuilder, ids.length);
                _stringBuilder.append(") ");
                String _sql = _stringBuilder.toString();

                // The SQL changes with the array length, so this statement is compiled anew on
                // each call instead of using a shared statement.
                SupportSQLiteStatement _statement = database.compileStatement(_sql);
                // SQLite bind indexes start at 1. The counter therefore starts there and advances
                // in the same order as the array.
                int _argIndex = 1;
                for (long _item : ids) {
                    _statement.bindLong(_argIndex, _item);
                    _argIndex++;
                }

                // The transaction covers only the execution. The count of deleted rows returned by
                // executeUpdateDelete is discarded.
                database.beginTransaction();
                try {
                    _statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Suspend form of deleteByIds, with the same SQL building and binding. It runs through
     * CoroutinesRoom.execute with inTransaction true and finishes with Unit.
     */
    @Override
    public Object deleteByIdsSuspend(long[] ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM excursion_shortlist_items WHERE shortlist_item_id IN (");
                StringUtil.appendPlaceholders(_stringBuilder, ids.length);
                _stringBuilder.append(") ");
                String _sql = _stringBuilder.toString();

                SupportSQLiteStatement _statement = database.compileStatement(_sql);
                int _argIndex = 1;
                for (long _item : ids) {
                    _statement.bindLong(_argIndex, _item);
                    _argIndex++;
                }

                database.beginTransaction();
                try {
                    _statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocks on the calling thread until excursion_shortlist_items is empty and the transaction
     * has ended. Room's assertNotSuspendingTransaction throws if this is called from inside a
     * coroutine transaction on this database, so this blocking form cannot be used there.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Takes the shared DELETE statement, compiling it on first use. It has no parameters, so
        // nothing needs binding.
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, inside finally, so the shared statement is returned
            // for reuse even when the delete threw.
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Removes the request metadata from every row whose booking_ref matches the LIKE pattern, by
     * setting all five request columns to NULL. The read methods then return those items with
     * requestMetaData null. For example, the pattern '%' clears every row that has any
     * booking_ref. A row whose booking_ref is NULL never matches, so it keeps its hotel and dates.
     * LIKE ignores case for ASCII letters by default.
     */
    @Override
    public void clearBookingRefs(String bookingRefPattern) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = clearBookingRefStatement.acquire();
        // Each call binds the shared statement anew. A null pattern binds NULL, and booking_ref
        // LIKE NULL is never true, so the update then changes no rows.
        if (bookingRefPattern == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, bookingRefPattern);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearBookingRefStatement.release(_stmt);
        }
    }

    /**
     * Emits the whole table, newest timestamp first, then emits a new list each time Room reports
     * a write to excursion_shortlist_items. One query object is acquired here and shared by every
     * run of the callable. It is released only in the callable's finalize, not after a single
     * read.
     */
    @Override
    public Flowable<List<ShortlistExcursionEntity>> getAll() {
        final String _sql = "SELECT * FROM excursion_shortlist_items ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells Room which invalidations trigger a new run. The false argument
        // means the read is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"excursion_shortlist_items"}, new Callable<List<ShortlistExcursionEntity>>() {
            public List<ShortlistExcursionEntity> call() throws Exception {
                // Each run opens a fresh cursor. The false argument skips copying the cursor into
                // memory, and null passes no cancellation signal.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per cursor, not assumed from
                    // SELECT * order. A column missing from the table makes this throw
                    // IllegalArgumentException.
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
                    final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, not null.
                    final List<ShortlistExcursionEntity> _result = new ArrayList<ShortlistExcursionEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpShortlistItemId;
                        // shortlist_item_id, status and timestamp are read as primitives, with no
                        // null branch like the text columns have.
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpExcursionId;
                        if (_cursor.isNull(_cursorIndexOfExcursionId)) {
                            _tmpExcursionId = null;
                        } else {
                            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final boolean _tmpTransfer;
                        // SQLite has no boolean type, so transfer is stored as an integer. Any
                        // nonzero value, such as the 1 the adapter writes for true, reads back as
                        // true.
                        final int _tmp = _cursor.getInt(_cursorIndexOfTransfer);
                        _tmpTransfer = _tmp != 0;
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final ShortlistExcursionEntity.RequestMetaData _tmpRequestMetaData;
                        // RequestMetaData is built only if at least one of its five columns is
                        // non-null. A row with all five NULL, as left by clearBookingRefs or by
                        // inserting null metadata, gets requestMetaData null. So metadata whose
                        // five fields were all null comes back as null, not as an empty object.
                        if (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfBookingRef)) {
                            _tmpRequestMetaData = null;
                        } else {
                            final String _tmpHotelId;
                            if (_cursor.isNull(_cursorIndexOfHotelId)) {
                                _tmpHotelId = null;
                            } else {
                                _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                            }
                            final String _tmpHotelName;
                            if (_cursor.isNull(_cursorIndexOfHotelName)) {
                                _tmpHotelName = null;
                            } else {
                                _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                            }
                            final String _tmpFromDate;
                            if (_cursor.isNull(_cursorIndexOfFromDate)) {
                                _tmpFromDate = null;
                            } else {
                                _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                            }
                            final String _tmpToDate;
                            if (_cursor.isNull(_cursorIndexOfToDate)) {
                                _tmpToDate = null;
                            } else {
                                _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                            }
                            final String _tmpBookingRef;
                            if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                                _tmpBookingRef = null;
                            } else {
                                _tmpBookingRef = _cursor.getString(_cursorIndexOfBookingRef);
                            }
                            // Inside a partly filled group, each column that is NULL stays null
                            // within the object.
                            _tmpRequestMetaData = new ShortlistExcursionEntity.RequestMetaData(_tmpHotelId, _tmpHotelName, _tmpFromDate, _tmpToDate, _tmpBookingRef);
                        }
                        final ShortlistExcursionEntity _item;
                        _item = new ShortlistExcursionEntity(_tmpShortlistItemId, _tmpExcursionId, _tmpTitle, _tmpImage, _tmpLocation, _tmpTransfer, _tmpPrice, _tmpStatus, _tmpTimestamp, _tmpRequestMetaData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally closes the cursor both after a normal return and when mapping
                    // throws.
                    _cursor.close();
                }
            }

            // Runs when the callable is garbage-collected and returns the shared query object to
            // Room's pool, since no later run can need it.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Coroutine Flow form of getAll, with the same query, ordering and row mapping. The Flow runs
     * again and yields a new list on each change to excursion_shortlist_items.
     */
    @Override
    public Flow<List<ShortlistExcursionEntity>> observeAll() {
        final String _sql = "SELECT * FROM excursion_shortlist_items ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"excursion_shortlist_items"}, new Callable<List<ShortlistExcursionEntity>>() {
            public List<ShortlistExcursionEntity> call() throws Exception {
                // The row mapping below copies the one in getAll. A column added to the entity has
                // to be added to every copy in this class and to the insertion adapter.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
                    final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
                    final List<ShortlistExcursionEntity> _result = new ArrayList<ShortlistExcursionEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpShortlistItemId;
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpExcursionId;
                        if (_cursor.isNull(_cursorIndexOfExcursionId)) {
                            _tmpExcursionId = null;
                        } else {
                            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final boolean _tmpTransfer;
                        final int _tmp = _cursor.getInt(_cursorIndexOfTransfer);
                        _tmpTransfer = _tmp != 0;
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final ShortlistExcursionEntity.RequestMetaData _tmpRequestMetaData;
                        // The same all-NULL rule as in getAll chooses between null and a
                        // RequestMetaData.
                        if (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfBookingRef)) {
                            _tmpRequestMetaData = null;
                        } else {
                            final String _tmpHotelId;
                            if (_cursor.isNull(_cursorIndexOfHotelId)) {
                                _tmpHotelId = null;
                            } else {
                                _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                            }
                            final String _tmpHotelName;
                            if (_cursor.isNull(_cursorIndexOfHotelName)) {
                                _tmpHotelName = null;
                            } else {
                                _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                            }
                            final String _tmpFromDate;
                            if (_cursor.isNull(_cursorIndexOfFromDate)) {
                                _tmpFromDate = null;
                            } else {
                                _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                            }
                            final String _tmpToDate;
                            if (_cursor.isNull(_cursorIndexOfToDate)) {
                                _tmpToDate = null;
                            } else {
                                _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                            }
                            final String _tmpBookingRef;
                            if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                                _tmpBookingRef = null;
                            } else {
                                _tmpBookingRef = _cursor.getString(_cursorIndexOfBookingRef);
                            }
                            _tmpRequestMetaData = new ShortlistExcursionEntity.RequestMetaData(_tmpHotelId, _tmpHotelName, _tmpFromDate, _tmpToDate, _tmpBookingRef);
                        }
                        final ShortlistExcursionEntity _item;
                        _item = new ShortlistExcursionEntity(_tmpShortlistItemId, _tmpExcursionId, _tmpTitle, _tmpImage, _tmpLocation, _tmpTransfer, _tmpPrice, _tmpStatus, _tmpTimestamp, _tmpRequestMetaData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the query object shared by every run of this Flow's callable once the
            // callable is collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Streams every row whose excursion_id equals the argument, in no fixed order because the
     * query has no ORDER BY. It emits again on each change to the table. The argument is bound
     * once, before the stream exists, so every run uses that same value.
     */
    @Override
    public Flowable<List<ShortlistExcursionEntity>> getByExcursionId(String excursionId) {
        final String _sql = "SELECT * FROM excursion_shortlist_items WHERE excursion_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and excursion_id = NULL is never true, so the stream then emits
        // only empty lists.
        if (excursionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excursionId);
        }
        return RxRoom.createFlowable(database, false, new String[]{"excursion_shortlist_items"}, new Callable<List<ShortlistExcursionEntity>>() {
            public List<ShortlistExcursionEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
                    final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
                    final List<ShortlistExcursionEntity> _result = new ArrayList<ShortlistExcursionEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpShortlistItemId;
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpExcursionId;
                        if (_cursor.isNull(_cursorIndexOfExcursionId)) {
                            _tmpExcursionId = null;
                        } else {
                            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final boolean _tmpTransfer;
                        final int _tmp = _cursor.getInt(_cursorIndexOfTransfer);
                        _tmpTransfer = _tmp != 0;
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final ShortlistExcursionEntity.RequestMetaData _tmpRequestMetaData;
                        // As in the other reads, a row whose five request columns are all NULL
                        // gets requestMetaData null.
                        if (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfBookingRef)) {
                            _tmpRequestMetaData = null;
                        } else {
                            final String _tmpHotelId;
                            if (_cursor.isNull(_cursorIndexOfHotelId)) {
                                _tmpHotelId = null;
                            } else {
                                _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                            }
                            final String _tmpHotelName;
                            if (_cursor.isNull(_cursorIndexOfHotelName)) {
                                _tmpHotelName = null;
                            } else {
                                _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                            }
                            final String _tmpFromDate;
                            if (_cursor.isNull(_cursorIndexOfFromDate)) {
                                _tmpFromDate = null;
                            } else {
                                _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                            }
                            final String _tmpToDate;
                            if (_cursor.isNull(_cursorIndexOfToDate)) {
                                _tmpToDate = null;
                            } else {
                                _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                            }
                            final String _tmpBookingRef;
                            if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                                _tmpBookingRef = null;
                            } else {
                                _tmpBookingRef = _cursor.getString(_cursorIndexOfBookingRef);
                            }
                            _tmpRequestMetaData = new ShortlistExcursionEntity.RequestMetaData(_tmpHotelId, _tmpHotelName, _tmpFromDate, _tmpToDate, _tmpBookingRef);
                        }
                        final ShortlistExcursionEntity _item;
                        _item = new ShortlistExcursionEntity(_tmpShortlistItemId, _tmpExcursionId, _tmpTitle, _tmpImage, _tmpLocation, _tmpTransfer, _tmpPrice, _tmpStatus, _tmpTimestamp, _tmpRequestMetaData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the query object, which holds the bound excursion_id, once its callable is
            // collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the current row count of excursion_shortlist_items, then a new count after each change
     * to that table.
     */
    @Override
    public Flow<Integer> observeCount() {
        final String _sql = "SELECT COUNT(*) FROM excursion_shortlist_items";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"excursion_shortlist_items"}, new Callable<Integer>() {
            public Integer call() throws Exception {
                // COUNT(*) has no column name to look up, so the value is read from position 0 of
                // the first row.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the shared COUNT query object to Room's pool once the callable is
                // collected.
                _statement.release();
            }
        });
    }
}
