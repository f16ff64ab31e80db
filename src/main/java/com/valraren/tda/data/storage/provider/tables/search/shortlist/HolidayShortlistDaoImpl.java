/*
 * Implements the holiday shortlist DAO on a Room database, turning each call into SQL on the
 * holiday_shortlist_items table. The single-row updates and deleteAll reuse compiled statements
 * from shared statement objects built once in the constructor. deleteByIds and updateStatusBefore
 * compile a fresh statement per call, because their placeholder count follows the input size.
 * insert goes through the insertion adapter, and every write here runs inside a transaction it
 * opens and closes itself. Reads bind a pooled RoomSQLiteQuery once and pass a Callable to a Flow,
 * Flowable, LiveData or Single builder, and the four entity queries map the same 28 columns into a
 * ShortlistHolidayEntity.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class HolidayShortlistDaoImpl extends HolidayShortlistDao {
    /**
     * Has the same value that the insert adapter's nullif(?, 0) compares against, so an entity
     * whose id equals this constant is written with a NULL shortlist_item_id rather than 0.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Database that every statement and query in this class runs against; it owns the transactions
     * around each write, and its invalidation tracker drives the observable reads.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ShortlistHolidayEntity> __insertionAdapterOfShortlistHolidayEntity;
    /**
     * Each shared statement is reused across calls. Every acquire must be paired with a release,
     * which the write methods do in their finally blocks, so the compiled statement returns to its
     * slot for the next caller.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfUpdateBooking;
    public final SharedSQLiteStatement __preparedStmtOfUpdatePrice;
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Builds the insertion adapter and the four shared statements once, so later calls reuse them
     * instead of preparing SQL on every call.
     */
    public HolidayShortlistDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfShortlistHolidayEntity = new ShortlistItemInsertAdapter(__db);
        __preparedStmtOfUpdatePrice = new UpdatePriceStatement(__db);
        __preparedStmtOfUpdateBooking = new UpdateBookingStatement(__db);
        __preparedStmtOfUpdateStatus = new UpdateStatusStatement(__db);
        __preparedStmtOfDeleteAll = new HolidayShortlistDeleteAllStatement(__db);
    }

    /**
     * Writes one entity through the adapter's INSERT OR REPLACE, so a row that conflicts on a key
     * is replaced, not duplicated. An id of 0 is stored as NULL by the adapter's nullif, not by
     * this method.
     */
    @Override
    public void insert(final ShortlistHolidayEntity holiday) {
        // Room's guard against running this blocking call from inside a suspending transaction; it
        // throws rather than carry on.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfShortlistHolidayEntity.insert(holiday);
            // Reached only if the insert returned normally; if it threw, this is skipped and
            // endTransaction in the finally rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the shared statement that HolidayShortlistDeleteAllStatement supplies. The statement is
     * acquired before the transaction opens and released only after endTransaction, so it returns
     * to its shared slot even when executeUpdateDelete throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Without this release the shared slot would stay taken, and every later acquire would
            // have to compile a new statement instead of reusing this one.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the rows whose shortlist_item_id appears in the array. Example: {4, 9} produces IN
     * (?,?), with 4 bound at index 1 and 9 at index 2. An empty array produces IN (), which SQLite
     * accepts and which matches no row, so nothing is deleted.
     */
    @Override
    public void deleteByIds(final long[] shortlistIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM holiday_shortlist_items WHERE shortlist_item_id IN (");
        final int _inputSize = shortlistIds.length;
        // Appends one question mark per id, separated by commas; the bind loop below must fill
        // exactly that many parameters, or execution fails.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameter indexes start at 1, so the first id binds at 1 and the last at the
        // array length.
        int _argIndex = 1;
        for (long _item : shortlistIds) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // All binding is done before the transaction opens, so only the execution itself runs
        // inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites six columns on the rows matched by id, using the shared UpdateBookingStatement.
     * Arguments must bind in that statement's placeholder order: price 1, rating 2
     * (holiday_trip_advisor_rating), tripAdvisorUrl 3 (holiday_trip_advisor_url), reviewValue 4,
     * bookingUrl 5, timestamp 6, id 7. A null string is bound as SQL NULL, so passing null clears
     * that column instead of leaving it unchanged.
     */
    @Override
    public void updatePriceReviewAndBooking(final long shortlistItemId, final String price,
            final String rating, final String tripAdvisorUrl,
            final String reviewValue, final long timestamp,
            final String bookingUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBooking.acquire();
        int _argIndex = 1;
        // Each nullable string goes through bindNull when it is null, so the column ends up NULL
        // in the row.
        if (price == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, price);
        }
        _argIndex = 2;
        if (rating == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rating);
        }
        _argIndex = 3;
        if (tripAdvisorUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tripAdvisorUrl);
        }
        _argIndex = 4;
        if (reviewValue == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, reviewValue);
        }
        _argIndex = 5;
        if (bookingUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookingUrl);
        }
        _argIndex = 6;
        // The timestamp and the id are primitives, so they bind directly with no null branch.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 7;
        // The id fills a LIKE in the WHERE clause. SQLite compares it as text, so 42 matches a row
        // whose id reads 42 but not 142, since the pattern has no wildcards.
        _stmt.bindLong(_argIndex, shortlistItemId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in the finally after endTransaction, so the shared statement is handed back
            // whether the update succeeded or threw.
            __preparedStmtOfUpdateBooking.release(_stmt);
        }
    }

    /**
     * Same kind of update as updatePriceReviewAndBooking, but through UpdatePriceStatement, which
     * leaves booking_url untouched. The binding order is price 1, rating 2, reviewUrl 3 (written
     * to holiday_trip_advisor_url), reviewValue 4, timestamp 5, id 6. The timestamp is overwritten
     * as well.
     */
    @Override
    public void updatePriceAndReview(final long shortlistItemId, final String price,
            final String rating, final String reviewUrl,
            final String reviewValue, final long timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrice.acquire();
        int _argIndex = 1;
        // Indexes 1 to 4 follow the SET list of UpdatePriceStatement; reordering either this code
        // or that SQL alone would write values into the wrong columns.
        _stmt.bindString(_argIndex, price);
        _argIndex = 2;
        _stmt.bindString(_argIndex, rating);
        _argIndex = 3;
        _stmt.bindString(_argIndex, reviewUrl);
        _argIndex = 4;
        _stmt.bindString(_argIndex, reviewValue);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 6;
        // The id goes last because it fills the WHERE clause, which comes after every SET
        // placeholder.
        _stmt.bindLong(_argIndex, shortlistItemId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePrice.release(_stmt);
        }
    }

    /**
     * Sets holiday_status on every row that UpdateStatusStatement's holiday_package_id LIKE ?
     * matches, so more than one row can change. Because the argument is a LIKE pattern, '%' and
     * '_' inside packageId act as wildcards, and ASCII letters match regardless of case.
     */
    @Override
    public void updateStatusByPackageId(final int status, final String packageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // The int status widens to a long for bindLong. The order follows the SQL: status fills
        // the SET at 1, package id fills the WHERE at 2.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindString(_argIndex, packageId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Sets holiday_status to status on each row whose current status is not in priorStatuses and
     * whose holiday_date is earlier than date. Rows whose holiday_date is 0 are never changed,
     * because the last condition filters them out. The SQL is rebuilt and compiled on each call,
     * since the NOT IN list has one placeholder per list entry.
     */
    @Override
    public void updateStatusBefore(final int status, final List<Integer> priorStatuses,
            final long date) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE holiday_shortlist_items SET holiday_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE (holiday_status NOT IN (");
        final int _inputSize = priorStatuses.size();
        // Example: priorStatuses [1, 3] gives NOT IN (?,?); status binds at 1, the entries at 2
        // and 3, and date at 2 + 2 = 4. An empty list gives NOT IN (), which SQLite allows and
        // treats as true, so only the two date conditions filter rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")) AND holiday_date < ");
        _stringBuilder.append("?");
        // The != 0 test excludes rows with a zero date, which would otherwise always compare as
        // earlier than any positive date.
        _stringBuilder.append(" AND holiday_date != 0");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        for (Integer _item : priorStatuses) {
            // A null entry binds as NULL. Under SQL's NOT IN rules, a list holding NULL yields
            // false or unknown for every value and never true, so with one null entry no row is
            // updated at all.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // After the loop _argIndex already equals 2 + n; setting it explicitly puts the date on
        // the placeholder right after the last list entry.
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Emits how many rows are visible for a locale, and emits again each time
     * holiday_shortlist_items changes. A row counts when its country_code matches countryCode by
     * LIKE or is empty, and likewise for language_code, so a row with both codes empty counts for
     * every locale. A null countryCode binds NULL; country_code LIKE NULL is then unknown, so only
     * rows with an empty country_code pass that side.
     */
    @Override
    public Flow<Integer> observeCountByLocale(final String countryCode,
            final String languageCode) {
        final String _sql = "SELECT COUNT(*) FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '')";
        // Takes a query object from Room's shared pool, sized for two arguments. It is given back
        // by finalize below, not at the end of this method, because the Flow runs it again on
        // every change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, languageCode);
        // Passing true makes Room run the callable on its transaction executor, in line with the
        // explicit beginTransaction inside the callable. The table array names the table whose
        // changes trigger a re-query.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"holiday_shortlist_items"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // The inner try closes the cursor before the outer finally ends the
                    // transaction, so the cursor never outlives the transaction it was read in.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final Integer _result;
                        // COUNT(*) always returns exactly one non-null row, so this branch is the
                        // one taken, and the flow emits 0 when nothing matches. The null paths are
                        // reached only if the cursor comes back empty or the value is NULL.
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
                        // Marks the read transaction successful before returning; endTransaction
                        // in the outer finally still runs if reading threw, and then nothing is
                        // committed.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Runs when the callable is garbage-collected and returns the pooled query. Releasing
            // it any sooner would let another caller rebind it while this flow may still re-run
            // it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Streams the rows whose holiday_package_id matches packageId by LIKE, with the same wildcard
     * and case rules as updateStatusByPackageId. It re-queries whenever holiday_shortlist_items
     * changes. The query has no ORDER BY, so the order of the rows is whatever SQLite returns.
     */
    @Override
    public Flowable<List<ShortlistHolidayEntity>> getByPackageId(final String packageId) {
        final String _sql = "SELECT * FROM holiday_shortlist_items WHERE holiday_package_id like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, packageId);
        // Passing false runs each re-query as a plain SELECT without a wrapping transaction; the
        // table array decides which table's changes cause the Flowable to emit again.
        return RxRoom.createFlowable(__db, false, new String[]{"holiday_shortlist_items"}, new Callable<List<ShortlistHolidayEntity>>() {
            @Override
            public List<ShortlistHolidayEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once, before the loop, and reused for every
                    // row. getColumnIndexOrThrow fails the whole read if any of the 28 names is
                    // missing from the result.
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
                    final int _cursorIndexOfHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
                    final int _cursorIndexOfHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
                    final int _cursorIndexOfHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
                    final int _cursorIndexOfHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
                    final int _cursorIndexOfHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
                    final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
                    final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
                    final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
                    final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
                    final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
                    final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
                    final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
                    final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
                    final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
                    final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
                    final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
                    final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
                    final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
                    final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
                    final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                    // Presized from the row count, so adding rows never makes the list grow.
                    final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so an empty result skips the loop
                    // and returns an empty list, never null.
                    while (_cursor.moveToNext()) {
                        final ShortlistHolidayEntity _item;
                        final long _tmpShortlistItemId;
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpPackageId;
                        // Text columns check isNull first, so a stored NULL reaches the entity as
                        // null. Numeric columns (id, coordinates, counts, date, nights, party
                        // sizes, status, timestamp and search fields) are read straight into
                        // primitives with no null check.
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpHotelName;
                        if (_cursor.isNull(_cursorIndexOfHotelName)) {
                            _tmpHotelName = null;
                        } else {
                            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                        }
                        final String _tmpHotelDestination;
                        if (_cursor.isNull(_cursorIndexOfHotelDestination)) {
                            _tmpHotelDestination = null;
                        } else {
                            _tmpHotelDestination = _cursor.getString(_cursorIndexOfHotelDestination);
                        }
                        final String _tmpHotelBoard;
                        if (_cursor.isNull(_cursorIndexOfHotelBoard)) {
                            _tmpHotelBoard = null;
                        } else {
                            _tmpHotelBoard = _cursor.getString(_cursorIndexOfHotelBoard);
                        }
                        final String _tmpHotelId;
                        if (_cursor.isNull(_cursorIndexOfHotelId)) {
                            _tmpHotelId = null;
                        } else {
                            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                        }
                        // The coordinates are read as doubles, matching the bindDouble calls at
                        // positions 8 and 9 in the insert adapter.
                        final double _tmpHotelLat;
                        _tmpHotelLat = _cursor.getDouble(_cursorIndexOfHotelLat);
                        final double _tmpHotelLg;
                        _tmpHotelLg = _cursor.getDouble(_cursorIndexOfHotelLg);
                        final String _tmpHotelRoom;
                        if (_cursor.isNull(_cursorIndexOfHotelRoom)) {
                            _tmpHotelRoom = null;
                        } else {
                            _tmpHotelRoom = _cursor.getString(_cursorIndexOfHotelRoom);
                        }
                        final int _tmpHotelRoomCount;
                        _tmpHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
                        final long _tmpHolidayDate;
                        _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
                        final int _tmpHolidayNumberNights;
                        _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
                        final int _tmpHolidayPaxAdult;
                        _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
                        final int _tmpHolidayPaxChild;
                        _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
                        final int _tmpHolidayPaxInfant;
                        _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
                        final String _tmpHolidayPrice;
                        if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
                            _tmpHolidayPrice = null;
                        } else {
                            _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
                        }
                        // These two columns are the ones the insert adapter fills from
                        // getHolidayReviewImageUrl and getHolidayReviewText, and that the update
                        // statements fill from the url and rating arguments.
                        final String _tmpHolidayTripAdvisorUrl;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
                            _tmpHolidayTripAdvisorUrl = null;
                        } else {
                            _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
                        }
                        final String _tmpHolidayTripAdvisorRating;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
                            _tmpHolidayTripAdvisorRating = null;
                        } else {
                            _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
                        }
                        final String _tmpHolidayReviewValue;
                        if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
                            _tmpHolidayReviewValue = null;
                        } else {
                            _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
                        }
                        final int _tmpHolidayStatus;
                        _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpLanguageCode;
                        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                            _tmpLanguageCode = null;
                        } else {
                            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                        }
                        final String _tmpBookingUrl;
                        if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
                            _tmpBookingUrl = null;
                        } else {
                            _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
                        }
                        final String _tmpSharingDeeplink;
                        if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
                            _tmpSharingDeeplink = null;
                        } else {
                            _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
                        }
                        final int _tmpSearchId;
                        _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
                        final int _tmpSearchType;
                        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                        // The arguments follow the entity constructor's parameter order, which
                        // matches the insert adapter's column order. Because several neighbouring
                        // arguments share a type, moving a constructor parameter would still
                        // compile but swap values between fields.
                        _item = new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpPackageId,_tmpImageUrl,_tmpHotelName,_tmpHotelDestination,_tmpHotelBoard,_tmpHotelId,_tmpHotelLat,_tmpHotelLg,_tmpHotelRoom,_tmpHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpSearchType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed even if mapping a row throws; the pooled query stays bound so the
                    // next re-query can reuse it.
                    _cursor.close();
                }
            }

            // The pooled query stays with this Flowable for as long as its callable is alive and
            // goes back to Room only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads a locale's rows, highest shortlist_item_id first, with the same empty-code and
     * null-country rules as observeCountByLocale. Unlike the observable variants, it does not
     * re-run when the table changes; each subscription runs the query once.
     */
    @Override
    public Single<List<ShortlistHolidayEntity>> getByLocale(final String countryCode,
            final String languageCode) {
        // Example: countryCode 'GB' and languageCode 'en' match rows with country_code 'GB', 'gb'
        // or '' and language_code 'en', 'EN' or '', since LIKE without wildcards is a
        // case-insensitive equality for ASCII.
        final String _sql = "SELECT * FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '') ORDER BY shortlist_item_id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, languageCode);
        // createSingle takes no table names because nothing watches for changes; the callable runs
        // on the thread or scheduler where the Single is subscribed.
        return RxRoom.createSingle(new Callable<List<ShortlistHolidayEntity>>() {
            @Override
            public List<ShortlistHolidayEntity> call() throws Exception {
                // No transaction wraps this read, unlike the count query; it is a single SELECT.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same 28-column lookup as getByPackageId; the lookups and the mapping below
                    // must change together with the entity in all four mapped queries.
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
                    final int _cursorIndexOfHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
                    final int _cursorIndexOfHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
                    final int _cursorIndexOfHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
                    final int _cursorIndexOfHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
                    final int _cursorIndexOfHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
                    final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
                    final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
                    final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
                    final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
                    final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
                    final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
                    final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
                    final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
                    final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
                    final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
                    final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
                    final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
                    final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
                    final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
                    final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                    // Filled in cursor order, so because of the ORDER BY, index 0 holds the
                    // highest id.
                    final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShortlistHolidayEntity _item;
                        final long _tmpShortlistItemId;
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpHotelName;
                        if (_cursor.isNull(_cursorIndexOfHotelName)) {
                            _tmpHotelName = null;
                        } else {
                            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                        }
                        final String _tmpHotelDestination;
                        if (_cursor.isNull(_cursorIndexOfHotelDestination)) {
                            _tmpHotelDestination = null;
                        } else {
                            _tmpHotelDestination = _cursor.getString(_cursorIndexOfHotelDestination);
                        }
                        final String _tmpHotelBoard;
                        if (_cursor.isNull(_cursorIndexOfHotelBoard)) {
                            _tmpHotelBoard = null;
                        } else {
                            _tmpHotelBoard = _cursor.getString(_cursorIndexOfHotelBoard);
                        }
                        final String _tmpHotelId;
                        if (_cursor.isNull(_cursorIndexOfHotelId)) {
                            _tmpHotelId = null;
                        } else {
                            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                        }
                        final double _tmpHotelLat;
                        _tmpHotelLat = _cursor.getDouble(_cursorIndexOfHotelLat);
                        final double _tmpHotelLg;
                        _tmpHotelLg = _cursor.getDouble(_cursorIndexOfHotelLg);
                        final String _tmpHotelRoom;
                        if (_cursor.isNull(_cursorIndexOfHotelRoom)) {
                            _tmpHotelRoom = null;
                        } else {
                            _tmpHotelRoom = _cursor.getString(_cursorIndexOfHotelRoom);
                        }
                        final int _tmpHotelRoomCount;
                        _tmpHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
                        final long _tmpHolidayDate;
                        // holiday_date is the value updateStatusBefore compares against its date
                        // argument, and rows where it is 0 are skipped there.
                        _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
                        final int _tmpHolidayNumberNights;
                        _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
                        final int _tmpHolidayPaxAdult;
                        _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
                        final int _tmpHolidayPaxChild;
                        _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
                        final int _tmpHolidayPaxInfant;
                        _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
                        final String _tmpHolidayPrice;
                        if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
                            _tmpHolidayPrice = null;
                        } else {
                            _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
                        }
                        final String _tmpHolidayTripAdvisorUrl;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
                            _tmpHolidayTripAdvisorUrl = null;
                        } else {
                            _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
                        }
                        final String _tmpHolidayTripAdvisorRating;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
                            _tmpHolidayTripAdvisorRating = null;
                        } else {
                            _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
                        }
                        final String _tmpHolidayReviewValue;
                        if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
                            _tmpHolidayReviewValue = null;
                        } else {
                            _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
                        }
                        final int _tmpHolidayStatus;
                        _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpLanguageCode;
                        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                            _tmpLanguageCode = null;
                        } else {
                            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                        }
                        final String _tmpBookingUrl;
                        if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
                            _tmpBookingUrl = null;
                        } else {
                            _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
                        }
                        final String _tmpSharingDeeplink;
                        if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
                            _tmpSharingDeeplink = null;
                        } else {
                            _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
                        }
                        final int _tmpSearchId;
                        _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
                        final int _tmpSearchType;
                        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                        // One argument per column, in the same order as the other mapped queries.
                        _item = new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpPackageId,_tmpImageUrl,_tmpHotelName,_tmpHotelDestination,_tmpHotelBoard,_tmpHotelId,_tmpHotelLat,_tmpHotelLg,_tmpHotelRoom,_tmpHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpSearchType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing here does not end the Single; the list built above has already been
                    // returned as its only value.
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room only when this callable is collected, which can
            // be well after the Single has delivered its list.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same locale query and ordering as getByLocale, delivered as LiveData. Room recomputes the
     * list after changes to holiday_shortlist_items while the LiveData has active observers.
     */
    @Override
    public LiveData<List<ShortlistHolidayEntity>> observeByLocale(final String countryCode,
            final String languageCode) {
        final String _sql = "SELECT * FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '') ORDER BY shortlist_item_id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, languageCode);
        // Passing false runs the callable without a transaction. Room's invalidation tracker
        // re-runs it on a background executor after each change to the listed table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"holiday_shortlist_items"}, false, new Callable<List<ShortlistHolidayEntity>>() {
            @Override
            public List<ShortlistHolidayEntity> call() throws Exception {
                // Runs off the thread that observes the LiveData, so the blocking cursor reads
                // here do not stall observers.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
                    final int _cursorIndexOfHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
                    final int _cursorIndexOfHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
                    final int _cursorIndexOfHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
                    final int _cursorIndexOfHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
                    final int _cursorIndexOfHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
                    final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
                    final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
                    final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
                    final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
                    final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
                    final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
                    final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
                    final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
                    final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
                    final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
                    final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
                    final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
                    final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
                    final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
                    final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                    // Presized and filled in cursor order, so observers see the highest id first.
                    final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShortlistHolidayEntity _item;
                        final long _tmpShortlistItemId;
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpHotelName;
                        if (_cursor.isNull(_cursorIndexOfHotelName)) {
                            _tmpHotelName = null;
                        } else {
                            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                        }
                        final String _tmpHotelDestination;
                        if (_cursor.isNull(_cursorIndexOfHotelDestination)) {
                            _tmpHotelDestination = null;
                        } else {
                            _tmpHotelDestination = _cursor.getString(_cursorIndexOfHotelDestination);
                        }
                        final String _tmpHotelBoard;
                        if (_cursor.isNull(_cursorIndexOfHotelBoard)) {
                            _tmpHotelBoard = null;
                        } else {
                            _tmpHotelBoard = _cursor.getString(_cursorIndexOfHotelBoard);
                        }
                        final String _tmpHotelId;
                        if (_cursor.isNull(_cursorIndexOfHotelId)) {
                            _tmpHotelId = null;
                        } else {
                            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                        }
                        final double _tmpHotelLat;
                        _tmpHotelLat = _cursor.getDouble(_cursorIndexOfHotelLat);
                        final double _tmpHotelLg;
                        _tmpHotelLg = _cursor.getDouble(_cursorIndexOfHotelLg);
                        final String _tmpHotelRoom;
                        if (_cursor.isNull(_cursorIndexOfHotelRoom)) {
                            _tmpHotelRoom = null;
                        } else {
                            _tmpHotelRoom = _cursor.getString(_cursorIndexOfHotelRoom);
                        }
                        final int _tmpHotelRoomCount;
                        _tmpHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
                        final long _tmpHolidayDate;
                        _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
                        final int _tmpHolidayNumberNights;
                        _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
                        final int _tmpHolidayPaxAdult;
                        _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
                        final int _tmpHolidayPaxChild;
                        _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
                        final int _tmpHolidayPaxInfant;
                        _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
                        final String _tmpHolidayPrice;
                        if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
                            _tmpHolidayPrice = null;
                        } else {
                            _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
                        }
                        final String _tmpHolidayTripAdvisorUrl;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
                            _tmpHolidayTripAdvisorUrl = null;
                        } else {
                            _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
                        }
                        final String _tmpHolidayTripAdvisorRating;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
                            _tmpHolidayTripAdvisorRating = null;
                        } else {
                            _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
                        }
                        final String _tmpHolidayReviewValue;
                        if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
                            _tmpHolidayReviewValue = null;
                        } else {
                            _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
                        }
                        final int _tmpHolidayStatus;
                        // holiday_status is the column that updateStatusByPackageId and
                        // updateStatusBefore overwrite, and each such write makes this LiveData
                        // recompute.
                        _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpLanguageCode;
                        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                            _tmpLanguageCode = null;
                        } else {
                            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                        }
                        final String _tmpBookingUrl;
                        if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
                            _tmpBookingUrl = null;
                        } else {
                            _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
                        }
                        final String _tmpSharingDeeplink;
                        if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
                            _tmpSharingDeeplink = null;
                        } else {
                            _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
                        }
                        final int _tmpSearchId;
                        _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
                        final int _tmpSearchType;
                        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                        // Built with the same constructor argument order as the other three mapped
                        // queries.
                        _item = new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpPackageId,_tmpImageUrl,_tmpHotelName,_tmpHotelDestination,_tmpHotelBoard,_tmpHotelId,_tmpHotelLat,_tmpHotelLg,_tmpHotelRoom,_tmpHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpSearchType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed after every recompute; the pooled query itself stays bound for the
                    // next one.
                    _cursor.close();
                }
            }

            // Releases the pooled query only when the LiveData's callable is collected, since
            // every recompute reuses the same bound arguments.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The same locale query once more, this time as a Flowable that emits the whole filtered list
     * again after each change to holiday_shortlist_items, with the highest id first.
     */
    @Override
    public Flowable<List<ShortlistHolidayEntity>> flowableByLocale(final String countryCode,
            final String languageCode) {
        final String _sql = "SELECT * FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '') ORDER BY shortlist_item_id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, languageCode);
        // Each emission is a freshly built list, not a diff of the previous one, so subscribers
        // can replace what they hold outright.
        return RxRoom.createFlowable(__db, false, new String[]{"holiday_shortlist_items"}, new Callable<List<ShortlistHolidayEntity>>() {
            @Override
            public List<ShortlistHolidayEntity> call() throws Exception {
                // The arguments were bound once above, so every re-query uses the same country and
                // language codes given to the call.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
                    final int _cursorIndexOfHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
                    final int _cursorIndexOfHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
                    final int _cursorIndexOfHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
                    final int _cursorIndexOfHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
                    final int _cursorIndexOfHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
                    final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
                    final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
                    final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
                    final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
                    final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
                    final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
                    final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
                    final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
                    final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
                    final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
                    final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
                    final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
                    final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
                    final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
                    final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                    // The same presizing and cursor-order filling as the LiveData variant.
                    final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShortlistHolidayEntity _item;
                        final long _tmpShortlistItemId;
                        _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
                        final String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpHotelName;
                        if (_cursor.isNull(_cursorIndexOfHotelName)) {
                            _tmpHotelName = null;
                        } else {
                            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                        }
                        final String _tmpHotelDestination;
                        if (_cursor.isNull(_cursorIndexOfHotelDestination)) {
                            _tmpHotelDestination = null;
                        } else {
                            _tmpHotelDestination = _cursor.getString(_cursorIndexOfHotelDestination);
                        }
                        final String _tmpHotelBoard;
                        if (_cursor.isNull(_cursorIndexOfHotelBoard)) {
                            _tmpHotelBoard = null;
                        } else {
                            _tmpHotelBoard = _cursor.getString(_cursorIndexOfHotelBoard);
                        }
                        final String _tmpHotelId;
                        if (_cursor.isNull(_cursorIndexOfHotelId)) {
                            _tmpHotelId = null;
                        } else {
                            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                        }
                        final double _tmpHotelLat;
                        _tmpHotelLat = _cursor.getDouble(_cursorIndexOfHotelLat);
                        final double _tmpHotelLg;
                        _tmpHotelLg = _cursor.getDouble(_cursorIndexOfHotelLg);
                        final String _tmpHotelRoom;
                        if (_cursor.isNull(_cursorIndexOfHotelRoom)) {
                            _tmpHotelRoom = null;
                        } else {
                            _tmpHotelRoom = _cursor.getString(_cursorIndexOfHotelRoom);
                        }
                        final int _tmpHotelRoomCount;
                        _tmpHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
                        final long _tmpHolidayDate;
                        _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
                        final int _tmpHolidayNumberNights;
                        _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
                        final int _tmpHolidayPaxAdult;
                        _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
                        final int _tmpHolidayPaxChild;
                        _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
                        final int _tmpHolidayPaxInfant;
                        _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
                        final String _tmpHolidayPrice;
                        if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
                            _tmpHolidayPrice = null;
                        } else {
                            _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
                        }
                        final String _tmpHolidayTripAdvisorUrl;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
                            _tmpHolidayTripAdvisorUrl = null;
                        } else {
                            _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
                        }
                        final String _tmpHolidayTripAdvisorRating;
                        if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
                            _tmpHolidayTripAdvisorRating = null;
                        } else {
                            _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
                        }
                        final String _tmpHolidayReviewValue;
                        if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
                            _tmpHolidayReviewValue = null;
                        } else {
                            _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
                        }
                        final int _tmpHolidayStatus;
                        _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpLanguageCode;
                        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                            _tmpLanguageCode = null;
                        } else {
                            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                        }
                        final String _tmpBookingUrl;
                        if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
                            _tmpBookingUrl = null;
                        } else {
                            _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
                        }
                        final String _tmpSharingDeeplink;
                        if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
                            _tmpSharingDeeplink = null;
                        } else {
                            _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
                        }
                        final int _tmpSearchId;
                        _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
                        final int _tmpSearchType;
                        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                        // Same mapping as the other entity queries; a change to the column set
                        // must be made in all four.
                        _item = new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpPackageId,_tmpImageUrl,_tmpHotelName,_tmpHotelDestination,_tmpHotelBoard,_tmpHotelId,_tmpHotelLat,_tmpHotelLg,_tmpHotelRoom,_tmpHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpSearchType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor for this emission only; later emissions open a new cursor.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Flowable's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the inherited implementation inside a single transaction.
    @Override
    public void updateAll(final List<ShortlistHolidayEntity> holidays, final long value) {
        // If super.updateAll throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back everything it wrote, so no partial save remains.
        __db.beginTransaction();
        try {
            // Because Room transactions nest, any of this DAO's write methods that the inherited
            // code calls open inner transactions that commit only when this outer one does.
            super.updateAll(holidays, value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
