/*
 * Stores and reads holiday recent-search rows in the `holiday_recent_searches` table through
 * Room's low-level APIs. Writes go through two insertion adapters (one replaces on conflict, one
 * aborts), a delete adapter keyed on rowId, and three shared prepared statements. Each write runs
 * in a database transaction that commits only if the statement finishes without throwing. Reads
 * run SQL on a cursor and rebuild each entity column by column, turning JSON text back into lists
 * with the same converter objects the inserts use to write it. The Rx-returning methods run their
 * queries on subscription, and observeRecent emits again whenever the table changes.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import storage.search.mapping.AirportListType
import storage.search.mapping.IntegerListType
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable

import java.util.concurrent.Callable

/**
 * insert, insertAll, replaceAll, delete, deleteAll and updateTimestamp block the caller, while the
 * Rx-returning methods defer their database work until subscription. A change to the table's
 * columns must be made in both insertion bind methods, both column lists and all four
 * cursor-reading blocks, because each one repeats the same column order.
 */
@Suppress("TooManyFunctions")
class RoomRecentSearchDao(val database: RoomDatabase): HolidayRecentSearchDao {

    /**
     * These converters turn list-valued fields into JSON strings for storage and back again. Both
     * insert adapters and every read method share one instance of each, and airportConverter
     * serves both departureAirports and destinations.
     */
    val airportConverter = AirportListType()
    val flexibleOptionConverter = FlexibleOptionTypeProvider()
    val durationOptionConverter = DurationOptionTypeProvider()
    val integerListConverter = IntegerListType()

    /**
     * Writes with INSERT OR REPLACE and is used by insert, so a row that conflicts on a unique
     * column is replaced instead of making the insert fail.
     */
    val __insertionAdapterOfHolidayRecentSearchEntity: EntityInsertionAdapter<HolidayRecentSearchEntity>

    /**
     * Writes with INSERT OR ABORT and is used by insertAll, so a conflicting row makes the insert
     * throw instead of overwriting anything.
     */
    val __insertionAdapterNotReplaceOfHolidayRecentSearchEntity: EntityInsertionAdapter<HolidayRecentSearchEntity>

    /**
     * Deletes rows by matching each entity's rowId against `_id`. The entity's other fields play
     * no part in the match.
     */
    val __recentSearchDeleteAdapter: EntityDeletionOrUpdateAdapter<HolidayRecentSearchEntity>

    /**
     * Each SharedSQLiteStatement wraps one fixed SQL string. Callers must acquire it before
     * binding and release it afterwards, so that the compiled statement can be handed to the next
     * caller.
     */
    val __preparedStmtOfDeleteBySearchId: SharedSQLiteStatement

    val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    val  __preparedStmtOfUpdateTimestamp: SharedSQLiteStatement

    /**
     * All adapters and statements are built once per DAO instance and hold only the database
     * reference. Their SQL is compiled when they are first acquired, not here.
     */
    init {
        this.__insertionAdapterOfHolidayRecentSearchEntity =
            object : EntityInsertionAdapter<HolidayRecentSearchEntity>(database) {
                override fun createQuery(): String {
                    // The twelve placeholders map in order to the twelve listed columns. nullif(?,
                    // 0) yields NULL when the bound rowId is 0, so an entity with rowId 0 is
                    // written with a NULL `_id`. An entity with rowId 7 is written with `_id` 7
                    // and, under OR REPLACE, replaces any row it conflicts with.
                    return "INSERT OR REPLACE INTO `holiday_recent_searches` (`searchId`,`timestamp`,`departureAirports`,`destinations`,`departureDate`,`returnDate`,`flexible`,`duration`,`numberOfAdults`,`childrenAges`,`isSeasonSelectorSelected`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
                }

                override fun bind(
                    statement: SupportSQLiteStatement,
                    value: HolidayRecentSearchEntity,
                ) {
                    // Binding index n fills the n-th column in the query's list. Each nullable
                    // String binds SQL NULL when it is absent, because bindString does not accept
                    // null.
                    if (value.holidayFormEntityHashCode == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, value.holidayFormEntityHashCode)
                    }
                    if (value.timestamp == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, value.timestamp)
                    }
                    // List fields are stored as JSON text. When the converter returns null, the
                    // column receives NULL rather than a string.
                    val _tmp: String? = airportConverter.toJson(value.departureAirports)

                    if (_tmp == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, _tmp)
                    }

                    // destinations goes through the same airport converter as departureAirports,
                    // so both columns share one JSON shape.
                    val _tmp_1: String? = airportConverter.toJson(value.destinations)
                    if (_tmp_1 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, _tmp_1)
                    }
                    if (value.departureDate == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, value.departureDate)
                    }
                    if (value.returnDate == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, value.returnDate)
                    }
                    // The flexible and duration lists use their own converters, whose fromJson in
                    // the read methods must accept whatever toJson writes here.
                    val _tmp_2: String? = flexibleOptionConverter.toJson(value.flexible)
                    if (_tmp_2 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, _tmp_2)
                    }
                    val _tmp_3: String? = durationOptionConverter.toJson(value.duration)
                    if (_tmp_3 == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, _tmp_3)
                    }
                    // numberOfAdults is non-null, so it is always bound as an integer, widened
                    // from Int to Long.
                    statement.bindLong(9, value.numberOfAdults.toLong())
                    val _tmp_4: String? = integerListConverter.toJson(value.childrenAges)
                    if (_tmp_4 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, _tmp_4)
                    }
                    // The nullable Boolean maps to 1 for true, 0 for false and NULL when unset.
                    // The read methods map any non-zero value back to true.
                    val _tmp_5: Int? = value.isSeasonSelectorSelected?.let {
                        if (it) 1 else 0
                    }
                    if (_tmp_5 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmp_5.toLong())
                    }
                    // rowId is bound last because `_id` is the twelfth column. The nullif in the
                    // query decides whether this value or NULL reaches the table.
                    statement.bindLong(12, value.rowId.toLong())
                }
            }


        // This adapter uses the same column list and binding as the replacing adapter; only the
        // conflict clause differs. Both bind methods must therefore change together whenever a
        // column is added or reordered.
        this.__insertionAdapterNotReplaceOfHolidayRecentSearchEntity =
            object : EntityInsertionAdapter<HolidayRecentSearchEntity>(database) {
                override fun createQuery(): String {
                    // OR ABORT makes a constraint violation throw and undo the current statement.
                    // Inside insertAll's transaction, that exception skips
                    // setTransactionSuccessful, so none of the list is kept.
                    return "INSERT OR ABORT INTO `holiday_recent_searches` (`searchId`,`timestamp`,`departureAirports`,`destinations`,`departureDate`,`returnDate`,`flexible`,`duration`,`numberOfAdults`,`childrenAges`,`isSeasonSelectorSelected`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
                }

                override fun bind(
                    statement: SupportSQLiteStatement,
                    value: HolidayRecentSearchEntity,
                ) {
                    if (value.holidayFormEntityHashCode == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, value.holidayFormEntityHashCode)
                    }
                    if (value.timestamp == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, value.timestamp)
                    }
                    val _tmp: String? = airportConverter.toJson(value.departureAirports)

                    if (_tmp == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, _tmp)
                    }

                    val _tmp_1: String? = airportConverter.toJson(value.destinations)
                    if (_tmp_1 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, _tmp_1)
                    }
                    if (value.departureDate == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, value.departureDate)
                    }
                    if (value.returnDate == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, value.returnDate)
                    }
                    val _tmp_2: String? = flexibleOptionConverter.toJson(value.flexible)
                    if (_tmp_2 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, _tmp_2)
                    }
                    val _tmp_3: String? = durationOptionConverter.toJson(value.duration)
                    if (_tmp_3 == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, _tmp_3)
                    }
                    statement.bindLong(9, value.numberOfAdults.toLong())
                    val _tmp_4: String? = integerListConverter.toJson(value.childrenAges)
                    if (_tmp_4 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, _tmp_4)
                    }
                    val _tmp_5: Int? = value.isSeasonSelectorSelected?.let {
                        if (it) 1 else 0
                    }
                    if (_tmp_5 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmp_5.toLong())
                    }
                    statement.bindLong(12, value.rowId.toLong())
                }

            }

        // This adapter's DELETE matches `_id` only, which is why delete needs entities that carry
        // their stored rowId.
        this.__recentSearchDeleteAdapter =
            RecentSearchDeleteAdapter(database)

        // deleteBySearchId binds one string to the first statement and deleteAll binds nothing.
        // The third statement takes the timestamp first and the searchId second.
        this.__preparedStmtOfDeleteBySearchId = HolidayDeleteBySearchIdStatement(database)
        this.__preparedStmtOfDeleteAll = HolidayDeleteAllStatement(database)
        this.__preparedStmtOfUpdateTimestamp = UpdateTimestampStatement(database)


    }

    /**
     * Inserts one entity, or replaces a conflicting row with it, in its own transaction.
     */
    override fun insert(entity: HolidayRecentSearchEntity) {
        // Room throws here if this thread is inside a suspending (coroutine) Room transaction,
        // because this blocking method opens its own transaction.
        @Suppress("DEPRECATION")
        database.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if the insert returns normally. endTransaction
        // in finally then commits the work, or rolls it back after an exception.
        database.beginTransaction()
        try {
            __insertionAdapterOfHolidayRecentSearchEntity.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inserts every entity in one transaction without replacing, and replaceAll relies on it. It
     * has no override modifier, so it is not part of HolidayRecentSearchDao and callers need this
     * class's type to reach it.
     */
    fun insertAll(recentSearches: List<HolidayRecentSearchEntity>): Unit {
        @Suppress("DEPRECATION")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The adapter runs its statement once per list element, in list order. An empty list
            // executes nothing, and the transaction commits with no change.
            __insertionAdapterNotReplaceOfHolidayRecentSearchEntity.insert(
                recentSearches
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Clears the table and inserts the given searches within one transaction.
     */
    override fun replaceAll(recentSearches: List<HolidayRecentSearchEntity>) {
        // This outer transaction wraps the ones that deleteAll and insertAll open on the same
        // connection. The nested begin/end pairs take effect only when this outermost
        // endTransaction runs, and any inner pair that ends unsuccessful makes the whole
        // transaction roll back.
        database.beginTransaction()
        try {
            // The delete comes first, so the list replaces whatever rows were there. Reversing the
            // two calls would wipe the rows that were just inserted.
            deleteAll()
            insertAll(recentSearches)
            // Reached only if both steps succeed. For example, the table has 3 rows and the list
            // has 2 entities: if the second insert breaks a constraint, insertAll throws before
            // this line, and endTransaction rolls back. All 3 original rows remain, and neither
            // new row is kept.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Deletes each given entity by its rowId, all within one transaction.
     */
    override fun delete(entities: List<HolidayRecentSearchEntity>) {
        @Suppress("DEPRECATION")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // handleMultiple binds each entity's rowId and runs the DELETE once per entity. An
            // entity whose rowId matches no row removes nothing and raises no error.
            __recentSearchDeleteAdapter.handleMultiple(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns a Completable that does nothing until it is subscribed. Each subscription acquires
     * the statement, binds searchId and deletes in its own transaction, so subscribing twice runs
     * the delete twice.
     */
    override fun deleteBySearchId(searchId: String): Completable {
        return CompletableFromCallable(object : Callable<Unit?> {
            override fun call(): Unit? {
                // The statement is acquired inside call(), per subscription, rather than when this
                // method is called.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBySearchId.acquire()
                if (searchId == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, searchId)
                }

                database.beginTransaction()
                try {
                    // The affected-row count is discarded, so a delete that matches no rows still
                    // completes normally.
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // The statement is released after the transaction ends, even when the delete
                    // fails, so the shared statement is free for the next caller. A thrown
                    // exception then reaches the Completable's subscriber as onError.
                    __preparedStmtOfDeleteBySearchId.release(_stmt)
                }
                // CompletableFromCallable ignores the returned value; null only satisfies the
                // Unit? return type.
                return null
            }
        })
    }

    /**
     * Removes every row in one transaction. replaceAll calls this inside its own, outer
     * transaction.
     */
    override fun deleteAll() {
        @Suppress("DEPRECATION")
        database.assertNotSuspendingTransaction()
        // The statement is acquired before the try block, so the finally block releases only a
        // statement that this call actually holds.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * Sets the timestamp of the rows that searchId matches. Like insert, it blocks the caller and
     * must not run inside a suspending transaction.
     */
    override fun updateTimestamp(timestamp: String, searchId: String) {
        @Suppress("DEPRECATION")
        database.assertNotSuspendingTransaction()

        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTimestamp.acquire()
        if (timestamp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, timestamp)
        }
        // Index 1 is the new timestamp in the SET clause and index 2 is the searchId in the WHERE
        // clause, in the order the placeholders appear in UpdateTimestampStatement's query.
        _stmt.bindString(2,searchId)

        database.beginTransaction()
        try {
            // The WHERE clause uses LIKE, so by default SQLite matches ASCII letters without
            // regard to case and treats % and _ in searchId as wildcards. One call can therefore
            // update several rows or none, and no match is not an error.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            __preparedStmtOfUpdateTimestamp.release(_stmt)
        }
    }

    /**
     * Returns a Single that holds the first row whose searchId matches, or fails when no row does.
     */
    override fun findBySearchId(searchId: String): Single<HolidayRecentSearchEntity> {
        val _sql: String =
            "SELECT * FROM holiday_recent_searches WHERE searchId LIKE ?"
        // The query object comes from Room's pool and is bound now, when this method is called.
        // Every subscription to the returned Single reruns this same bound query.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (searchId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, searchId)
        }
        // createSingle runs call() once per subscription and passes its result, or its exception,
        // to the subscriber.
        return RxRoom.createSingle(object :
            Callable<HolidayRecentSearchEntity> {
            override fun call(): HolidayRecentSearchEntity? {
                // maybeCopy false returns the live cursor instead of a copy, and the null
                // CancellationSignal means the query cannot be cancelled partway through.
                @Suppress("DEPRECATION") val _cursor: Cursor =
                    DBUtil.query(database, _statement, false, null)
                try {
                    // Column positions are looked up by name once per run. A column missing from
                    // the result throws and fails the Single.
                    val _cursorIndexOfSearchId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "searchId")
                    val _cursorIndexOfTimestamp: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfDepartureAirports: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports")
                    val _cursorIndexOfDestinations: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "destinations")
                    val _cursorIndexOfDepartureDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate")
                    val _cursorIndexOfReturnDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate")
                    val _cursorIndexOfFlexible: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "flexible")
                    val _cursorIndexOfDuration: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
                    val _cursorIndexOfNumberOfAdults: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults")
                    val _cursorIndexOfChildrenAges: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges")
                    val _cursorIndexOfIsSeasonSelectorSelected: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "isSeasonSelectorSelected")
                    val _cursorIndexOfInt: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "_id")
                    val _result: HolidayRecentSearchEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpSearchId: String?
                        if (_cursor.isNull(_cursorIndexOfSearchId)) {
                            _tmpSearchId = null
                        } else {
                            _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId)
                        }
                        val _tmpTimestamp: String?
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp)
                        }
                        val _tmpDepartureAirports: List<Airport?>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
                        }
                        // A NULL column reaches the converter as null, and what the converter
                        // returns for null decides whether the !! below succeeds.
                        _tmpDepartureAirports = airportConverter.fromJson(_tmp)
                        val _tmpDestinations: List<Airport?>?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfDestinations)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDestinations)
                        }
                        _tmpDestinations = airportConverter.fromJson(_tmp_1)
                        val _tmpDepartureDate: String?
                        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                            _tmpDepartureDate = null
                        } else {
                            _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate)
                        }
                        val _tmpReturnDate: String?
                        if (_cursor.isNull(_cursorIndexOfReturnDate)) {
                            _tmpReturnDate = null
                        } else {
                            _tmpReturnDate = _cursor.getString(_cursorIndexOfReturnDate)
                        }
                        val _tmpFlexible: List<FlexibleOption?>?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfFlexible)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFlexible)
                        }
                        _tmpFlexible = flexibleOptionConverter.fromJson(_tmp_2)
                        val _tmpDuration: List<DurationOption?>?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDuration)
                        }
                        _tmpDuration = durationOptionConverter.fromJson(_tmp_3)
                        val _tmpNumberOfAdults: Int
                        // numberOfAdults is read directly as an Int with no NULL branch, matching
                        // the way it is always bound on insert.
                        _tmpNumberOfAdults = _cursor.getInt(_cursorIndexOfNumberOfAdults)
                        val _tmpChildrenAges: List<Int?>?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfChildrenAges)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfChildrenAges)
                        }
                        // Null entries are dropped, so a stored list that decodes to [4, null, 9]
                        // becomes [4, 9]. ?. keeps a null result from the converter null.
                        _tmpChildrenAges = integerListConverter.fromJson(_tmp_4)?.filterNotNull()
                        val _tmpIsSeasonSelectorSelected: Boolean?
                        val _tmp_5: Int?
                        if (_cursor.isNull(_cursorIndexOfIsSeasonSelectorSelected)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeasonSelectorSelected)
                        }
                        // 1 reads back as true, 0 as false and NULL as null. Any other non-zero
                        // number, such as 2, also reads as true.
                        _tmpIsSeasonSelectorSelected = if (_tmp_5 == null) {
                            null
                        } else {
                            _tmp_5 != 0
                        }
                        // searchId, timestamp, departureAirports, destinations and departureDate
                        // are asserted non-null with !!. A NULL in any of them, or a null from a
                        // converter, throws NullPointerException and fails the Single. The other
                        // fields may be null.
                        _result = HolidayRecentSearchEntity(
                            _tmpSearchId!!, _tmpTimestamp!!, _tmpDepartureAirports!!, _tmpDestinations!!,
                            _tmpDepartureDate!!, _tmpReturnDate, _tmpFlexible, _tmpDuration,
                            _tmpNumberOfAdults, _tmpChildrenAges,
                            _tmpIsSeasonSelectorSelected
                        )
                        // rowId is not a constructor parameter, so it is assigned from `_id` after
                        // the entity is built.
                        _result.rowId = _cursor.getInt(_cursorIndexOfInt)
                    } else {
                        _result = null
                    }
                    // When there is no row, EmptyResultSetException is thrown and reaches the
                    // subscriber as onError rather than as a null value.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: "
                                + _statement.sql)
                    }
                    return _result
                } finally {
                    // The cursor is closed in finally, so it is released on success, on
                    // EmptyResultSetException and on conversion errors alike.
                    _cursor.close()
                }
            }

            // The pooled query object goes back to the pool only when this Callable is
            // garbage-collected, because any later subscription still needs the bound query.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns a Single of the row with the greatest timestamp, or fails with
     * EmptyResultSetException when the table is empty.
     */
    override fun findLatest(): Single<HolidayRecentSearchEntity> {
        val _sql: String =
            "SELECT * FROM holiday_recent_searches ORDER BY  timestamp  DESC LIMIT 1"
        // The query has no bind arguments, so the count passed to acquire is 0.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle(object :
            Callable<HolidayRecentSearchEntity> {
            override fun call(): HolidayRecentSearchEntity? {
                @Suppress("DEPRECATION") val _cursor: Cursor =
                    DBUtil.query(database, _statement, false, null)
                try {
                    val _cursorIndexOfSearchId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "searchId")
                    val _cursorIndexOfTimestamp: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfDepartureAirports: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports")
                    val _cursorIndexOfDestinations: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "destinations")
                    val _cursorIndexOfDepartureDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate")
                    val _cursorIndexOfReturnDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate")
                    val _cursorIndexOfFlexible: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "flexible")
                    val _cursorIndexOfDuration: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
                    val _cursorIndexOfNumberOfAdults: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults")
                    val _cursorIndexOfChildrenAges: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges")
                    val _cursorIndexOfIsSeasonSelectorSelected: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "isSeasonSelectorSelected")
                    val _cursorIndexOfInt: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "_id")
                    val _result: HolidayRecentSearchEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpSearchId: String?
                        if (_cursor.isNull(_cursorIndexOfSearchId)) {
                            _tmpSearchId = null
                        } else {
                            _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId)
                        }
                        val _tmpTimestamp: String?
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp)
                        }
                        val _tmpDepartureAirports: List<Airport?>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
                        }
                        _tmpDepartureAirports = airportConverter.fromJson(_tmp)
                        val _tmpDestinations: List<Airport?>?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfDestinations)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDestinations)
                        }
                        _tmpDestinations = airportConverter.fromJson(_tmp_1)
                        val _tmpDepartureDate: String?
                        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                            _tmpDepartureDate = null
                        } else {
                            _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate)
                        }
                        val _tmpReturnDate: String?
                        if (_cursor.isNull(_cursorIndexOfReturnDate)) {
                            _tmpReturnDate = null
                        } else {
                            _tmpReturnDate = _cursor.getString(_cursorIndexOfReturnDate)
                        }
                        val _tmpFlexible: List<FlexibleOption?>?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfFlexible)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFlexible)
                        }
                        _tmpFlexible = flexibleOptionConverter.fromJson(_tmp_2)
                        val _tmpDuration: List<DurationOption?>?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDuration)
                        }
                        _tmpDuration = durationOptionConverter.fromJson(_tmp_3)
                        val _tmpNumberOfAdults: Int
                        _tmpNumberOfAdults = _cursor.getInt(_cursorIndexOfNumberOfAdults)
                        val _tmpChildrenAges: List<Int?>?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfChildrenAges)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfChildrenAges)
                        }
                        _tmpChildrenAges = integerListConverter.fromJson(_tmp_4)?.filterNotNull()
                        val _tmpIsSeasonSelectorSelected: Boolean?
                        val _tmp_5: Int?
                        if (_cursor.isNull(_cursorIndexOfIsSeasonSelectorSelected)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeasonSelectorSelected)
                        }
                        _tmpIsSeasonSelectorSelected = if (_tmp_5 == null) {
                            null
                        } else {
                            _tmp_5 != 0
                        }
                        // The non-null rules from findBySearchId apply here too, so a row with a
                        // NULL required column fails the Single.
                        _result = HolidayRecentSearchEntity(
                            _tmpSearchId!!, _tmpTimestamp!!, _tmpDepartureAirports!!, _tmpDestinations!!,
                            _tmpDepartureDate!!, _tmpReturnDate, _tmpFlexible, _tmpDuration,
                            _tmpNumberOfAdults, _tmpChildrenAges,
                            _tmpIsSeasonSelectorSelected
                        )
                        _result.rowId = _cursor.getInt(_cursorIndexOfInt)
                    } else {
                        _result = null
                    }
                    // An empty table surfaces here as onError on the returned Single.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: "
                                + _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns a Single list of rows whose departureDate and timestamp are both at or above the
     * given bounds, newest first. Unlike the single-row finders, it succeeds with an empty list
     * when nothing matches.
     */
    override fun findSince(departureDate: String, timestamp: String): Single<List<HolidayRecentSearchEntity>> {
        val _sql: String =
            "SELECT * FROM holiday_recent_searches WHERE departureDate >= ? AND timestamp >= ? ORDER BY timestamp DESC"
        // Two arguments: index 1 is departureDate and index 2 is timestamp, in placeholder order.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (departureDate == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, departureDate)
        }
        if (timestamp == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, timestamp)
        }
        return RxRoom.createSingle(object :
            Callable<List<HolidayRecentSearchEntity>> {
            override fun call(): List<HolidayRecentSearchEntity> {
                @Suppress("DEPRECATION") val _cursor: Cursor =
                    DBUtil.query(database, _statement, false, null)
                try {
                    val _cursorIndexOfSearchId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "searchId")
                    val _cursorIndexOfTimestamp: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfDepartureAirports: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports")
                    val _cursorIndexOfDestinations: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "destinations")
                    val _cursorIndexOfDepartureDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate")
                    val _cursorIndexOfReturnDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate")
                    val _cursorIndexOfFlexible: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "flexible")
                    val _cursorIndexOfDuration: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
                    val _cursorIndexOfNumberOfAdults: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults")
                    val _cursorIndexOfChildrenAges: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges")
                    val _cursorIndexOfIsSeasonSelectorSelected: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "isSeasonSelectorSelected")
                    val _cursorIndexOfInt: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "_id")
                    val _result: MutableList<HolidayRecentSearchEntity> =
                        ArrayList<HolidayRecentSearchEntity>(_cursor.getCount())
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and skips entirely when the cursor is empty.
                    while (_cursor.moveToNext()) {
                        val _item: HolidayRecentSearchEntity
                        val _tmpSearchId: String?
                        if (_cursor.isNull(_cursorIndexOfSearchId)) {
                            _tmpSearchId = null
                        } else {
                            _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId)
                        }
                        val _tmpTimestamp: String?
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp)
                        }
                        val _tmpDepartureAirports: List<Airport?>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
                        }
                        _tmpDepartureAirports = airportConverter.fromJson(_tmp)
                        val _tmpDestinations: List<Airport?>?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfDestinations)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDestinations)
                        }
                        _tmpDestinations = airportConverter.fromJson(_tmp_1)
                        val _tmpDepartureDate: String?
                        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                            _tmpDepartureDate = null
                        } else {
                            _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate)
                        }
                        val _tmpReturnDate: String?
                        if (_cursor.isNull(_cursorIndexOfReturnDate)) {
                            _tmpReturnDate = null
                        } else {
                            _tmpReturnDate = _cursor.getString(_cursorIndexOfReturnDate)
                        }
                        val _tmpFlexible: List<FlexibleOption?>?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfFlexible)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFlexible)
                        }
                        _tmpFlexible = flexibleOptionConverter.fromJson(_tmp_2)
                        val _tmpDuration: List<DurationOption?>?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDuration)
                        }
                        _tmpDuration = durationOptionConverter.fromJson(_tmp_3)
                        val _tmpNumberOfAdults: Int
                        _tmpNumberOfAdults = _cursor.getInt(_cursorIndexOfNumberOfAdults)
                        val _tmpChildrenAges: List<Int?>?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfChildrenAges)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfChildrenAges)
                        }
                        _tmpChildrenAges = integerListConverter.fromJson(_tmp_4)?.filterNotNull()
                        val _tmpIsSeasonSelectorSelected: Boolean?
                        val _tmp_5: Int?
                        if (_cursor.isNull(_cursorIndexOfIsSeasonSelectorSelected)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeasonSelectorSelected)
                        }
                        _tmpIsSeasonSelectorSelected = if (_tmp_5 == null) {
                            null
                        } else {
                            _tmp_5 != 0
                        }
                        // A single row that breaks the non-null rules fails the whole Single, not
                        // just that item.
                        _item = HolidayRecentSearchEntity(
                            _tmpSearchId!!, _tmpTimestamp!!, _tmpDepartureAirports!!,
                            _tmpDestinations!!, _tmpDepartureDate!!, _tmpReturnDate, _tmpFlexible,
                            _tmpDuration, _tmpNumberOfAdults,
                            _tmpChildrenAges, _tmpIsSeasonSelectorSelected
                        )
                        _item.rowId = _cursor.getInt(_cursorIndexOfInt)
                        _result.add(_item)
                    }
                    // The list is empty when no row matched and is never null.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns a Flowable that emits up to the six newest rows and emits again whenever Room
     * reports a change to holiday_recent_searches, including changes made through this DAO.
     */
    override fun observeRecent(): Flowable<List<HolidayRecentSearchEntity>> {
        val _sql: String =
            "SELECT * FROM holiday_recent_searches ORDER BY timestamp DESC LIMIT 6"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // false runs the query outside a transaction. The table-name array is what Room watches
        // for invalidation, so writes to other tables do not trigger a new query.
        return RxRoom.createFlowable(database, false, arrayOf("holiday_recent_searches"),
            object : Callable<List<HolidayRecentSearchEntity>> {
                override fun call(): List<HolidayRecentSearchEntity> {
                    @Suppress("DEPRECATION") val _cursor: Cursor =
                        DBUtil.query(database, _statement, false, null)
                    try {
                        val _cursorIndexOfSearchId: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "searchId")
                        val _cursorIndexOfTimestamp: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
                        val _cursorIndexOfDepartureAirports: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports")
                        val _cursorIndexOfDestinations: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "destinations")
                        val _cursorIndexOfDepartureDate: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate")
                        val _cursorIndexOfReturnDate: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate")
                        val _cursorIndexOfFlexible: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "flexible")
                        val _cursorIndexOfDuration: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
                        val _cursorIndexOfNumberOfAdults: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults")
                        val _cursorIndexOfChildrenAges: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges")
                        val _cursorIndexOfIsSeasonSelectorSelected: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor,
                                "isSeasonSelectorSelected")
                        val _cursorIndexOfInt: Int =
                            CursorUtil.getColumnIndexOrThrow(_cursor,
                                "_id")
                        // Each emission is a new list, and an empty table emits an empty list
                        // rather than completing the stream.
                        val _result: MutableList<HolidayRecentSearchEntity> =
                            ArrayList<HolidayRecentSearchEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: HolidayRecentSearchEntity
                            val _tmpSearchId: String?
                            if (_cursor.isNull(_cursorIndexOfSearchId)) {
                                _tmpSearchId = null
                            } else {
                                _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId)
                            }
                            val _tmpTimestamp: String?
                            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                _tmpTimestamp = null
                            } else {
                                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp)
                            }
                            val _tmpDepartureAirports: List<Airport?>?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
                            }
                            _tmpDepartureAirports = airportConverter.fromJson(_tmp)
                            val _tmpDestinations: List<Airport?>?
                            val _tmp_1: String?
                            if (_cursor.isNull(_cursorIndexOfDestinations)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfDestinations)
                            }
                            _tmpDestinations = airportConverter.fromJson(_tmp_1)
                            val _tmpDepartureDate: String?
                            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                                _tmpDepartureDate = null
                            } else {
                                _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate)
                            }
                            val _tmpReturnDate: String?
                            if (_cursor.isNull(_cursorIndexOfReturnDate)) {
                                _tmpReturnDate = null
                            } else {
                                _tmpReturnDate = _cursor.getString(_cursorIndexOfReturnDate)
                            }
                            val _tmpFlexible: List<FlexibleOption?>?
                            val _tmp_2: String?
                            if (_cursor.isNull(_cursorIndexOfFlexible)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfFlexible)
                            }
                            _tmpFlexible = flexibleOptionConverter.fromJson(_tmp_2)
                            val _tmpDuration: List<DurationOption?>?
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfDuration)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfDuration)
                            }
                            _tmpDuration = durationOptionConverter.fromJson(_tmp_3)
                            val _tmpNumberOfAdults: Int
                            _tmpNumberOfAdults = _cursor.getInt(_cursorIndexOfNumberOfAdults)
                            val _tmpChildrenAges: List<Int?>?
                            val _tmp_4: String?
                            if (_cursor.isNull(_cursorIndexOfChildrenAges)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfChildrenAges)
                            }
                            _tmpChildrenAges = integerListConverter.fromJson(_tmp_4)?.filterNotNull()
                            val _tmpIsSeasonSelectorSelected: Boolean?
                            val _tmp_5: Int?
                            if (_cursor.isNull(_cursorIndexOfIsSeasonSelectorSelected)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeasonSelectorSelected)
                            }
                            _tmpIsSeasonSelectorSelected = if (_tmp_5 == null) {
                                null
                            } else {
                                _tmp_5 != 0
                            }
                            // The same non-null rules apply as in the other readers. One bad row
                            // makes this Flowable emit an error, which ends the stream.
                            _item = HolidayRecentSearchEntity(
                                _tmpSearchId!!, _tmpTimestamp!!, _tmpDepartureAirports!!,
                                _tmpDestinations!!, _tmpDepartureDate!!, _tmpReturnDate,
                                _tmpFlexible, _tmpDuration, _tmpNumberOfAdults,
                                _tmpChildrenAges, _tmpIsSeasonSelectorSelected
                            )
                            _item.rowId = _cursor.getInt(_cursorIndexOfInt)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The query is released only when this Callable is collected, because the Flowable
                // reruns the same bound query after every table change.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

}
