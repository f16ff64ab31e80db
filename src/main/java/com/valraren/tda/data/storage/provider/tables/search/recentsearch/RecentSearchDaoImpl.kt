/*
 * Hand-written Room implementation of RecentSearchDao for flight_holiday_recent_searches,
 * following the shape of Room's generated code. Writes go through one EntityInsertionAdapter and
 * two shared delete statements. Each write is wrapped in a transaction that is marked successful
 * only after the statement runs, so a thrown exception rolls it back. Reads acquire a pooled
 * RoomSQLiteQuery and map cursor columns by name into FlightRecentSearch or
 * FlightRecentSearchEntity, turning childrenAges JSON back into a list with the same
 * IntegerListType used for writing. insertAll nests deleteAll and the list insert in its own
 * transaction so both commit together.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

import com.valraren.network.models.response.search.recent.FlightRecentSearch

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.ArrayList
import java.util.concurrent.Callable

import storage.search.mapping.IntegerListType

/**
 * Needs the RoomDatabase that owns flight_holiday_recent_searches; every statement and query here
 * is created against it.
 */
class RecentSearchDaoImpl(
    private val database: RoomDatabase
) : RecentSearchDao {
    /**
     * One converter instance is shared by bind and both readers, so childrenAges is written and
     * read in the same JSON format.
     */
    private val converter: IntegerListType = IntegerListType()

    /**
     * Built once per DAO. The adapter compiles createQuery on first use and reuses that statement
     * for every entity it inserts.
     */
    private val insertionAdapter =
        object : EntityInsertionAdapter<FlightRecentSearchEntity>(database) {
            // OR ABORT makes a constraint clash throw and undo the statement. nullif(?, 0) turns a
            // rowId of 0 into NULL for _id, so an unsaved entity gets its id from the database
            // when _id is the integer key, while a non-zero rowId is written as given.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `flight_holiday_recent_searches` (" +
                    "`searchId`,`timestamp`,`departureDate`,`returnDate`,`departureAirportCode`," +
                    "`departureAirportName`,`destinationAirportCode`,`destinationAirportName`," +
                    "`flexible`,`numberOfAdults`,`numberOfChildren`,`childrenAges`,`_id`" +
                    ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

            override fun bind(
                statement: SupportSQLiteStatement,
                value: FlightRecentSearchEntity
            ) {
                // Bind positions 1 to 13 follow the column list in createQuery exactly; reordering
                // either side shifts values into the wrong columns.
                if (value.searchId == null) statement.bindNull(1) else statement.bindString(1, value.searchId)
                if (value.timestamp == null) statement.bindNull(2) else statement.bindString(2, value.timestamp)
                if (value.departureDate == null) statement.bindNull(3) else statement.bindString(3, value.departureDate)
                if (value.returnDate == null) statement.bindNull(4) else statement.bindString(4, value.returnDate)
                if (value.departureAirportCode == null) statement.bindNull(5) else statement.bindString(5, value.departureAirportCode)
                if (value.departureAirportName == null) statement.bindNull(6) else statement.bindString(6, value.departureAirportName)
                if (value.destinationAirportCode == null) statement.bindNull(7) else statement.bindString(7, value.destinationAirportCode)
                if (value.destinationAirportName == null) statement.bindNull(8) else statement.bindString(8, value.destinationAirportName)
                // flexible goes into an integer column and is widened to Long because the
                // statement binds integers only as longs.
                if (value.flexible == null) statement.bindNull(9) else statement.bindLong(9, value.flexible.toLong())

                // numberOfAdults is bound without a null check, unlike its neighbours, so a value
                // is always written.
                statement.bindLong(10, value.numberOfAdults.toLong())

                if (value.numberOfChildren == null) statement.bindNull(11) else statement.bindLong(11, value.numberOfChildren.toLong())

                // childrenAges is stored as the converter's JSON text, and a null result from the
                // converter stores NULL.
                val childrenAges = converter.toJson(value.childrenAges)
                if (childrenAges == null) statement.bindNull(12) else statement.bindString(12, childrenAges)
                // Always bound; the query's nullif maps 0 to NULL.
                statement.bindLong(13, value.rowId.toLong())
            }
        }

    /**
     * Shared statements: acquire hands out the compiled statement, and release returns it so the
     * next call can reuse it.
     */
    private val deleteBySearchIdStatement = DeleteBySearchIdStatement(database)
    private val deleteAllStatement = DeleteAllStatement(database)

    /**
     * Runs on the calling thread, and the assert rejects calls from inside a suspending Room
     * transaction. If setTransactionSuccessful is not reached, the finally block rolls the insert
     * back.
     */
    override fun insert(recentSearch: FlightRecentSearchEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(recentSearch)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Unlike the interface default, this spells out the transaction. deleteAll and insert open
     * nested transactions that join this one, so a failure in either undoes both; e.g. an insert
     * failing on OR ABORT leaves the old rows in place.
     */
    override fun insertAll(recentSearches: List<FlightRecentSearchEntity>) {
        database.beginTransaction()
        try {
            deleteAll()
            insert(recentSearches)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Reads one search by id as a Single. The query is prepared and bound now, but it runs on each
     * subscription.
     */
    override fun getRecentSearchById(searchId: String): Single<FlightRecentSearch> {
        val sql = "SELECT * FROM flight_holiday_recent_searches  WHERE searchId LIKE ?"
        // The 1 is the number of ? placeholders; the pool hands back a query sized for that many
        // bindings.
        val room = RoomSQLiteQuery.acquire(sql, 1)

        room.bindString(1, searchId)

        return RxRoom.createSingle(object : Callable<FlightRecentSearch> {
            override fun call(): FlightRecentSearch {
                // maybeCopy false reads straight from the database cursor, and no cancellation
                // signal is passed.
                val c = DBUtil.query(database, room, /* maybeCopy = */ false, /* signal = */ null)

                try {
                    // Indexes are looked up by name, so the table's column order doesn't matter; a
                    // missing column throws IllegalArgumentException.
                    val searchIdIndex = CursorUtil.getColumnIndexOrThrow(c, "searchId")
                    val timestampIndex = CursorUtil.getColumnIndexOrThrow(c, "timestamp")
                    val departureDateIndex = CursorUtil.getColumnIndexOrThrow(c, "departureDate")
                    val returnDateIndex = CursorUtil.getColumnIndexOrThrow(c, "returnDate")
                    val departureAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "departureAirportCode")
                    val departureAirportNameIndex = CursorUtil.getColumnIndexOrThrow(c, "departureAirportName")
                    val destinationAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "destinationAirportCode")
                    val destinationAirportNameIndex = CursorUtil.getColumnIndexOrThrow(c, "destinationAirportName")
                    val flexibleIndex = CursorUtil.getColumnIndexOrThrow(c, "flexible")
                    val numberOfAdultsIndex = CursorUtil.getColumnIndexOrThrow(c, "numberOfAdults")
                    val numberOfChildrenIndex = CursorUtil.getColumnIndexOrThrow(c, "numberOfChildren")
                    val childrenAgesIndex = CursorUtil.getColumnIndexOrThrow(c, "childrenAges")

                    val result: FlightRecentSearch?
                    if (c.moveToFirst()) {
                        val tmpSearchId: String? = if (c.isNull(searchIdIndex)) null else c.getString(searchIdIndex)
                        val tmpTimestamp: String? = if (c.isNull(timestampIndex)) null else c.getString(timestampIndex)
                        val tmpDepartureDate: String? = if (c.isNull(departureDateIndex)) null else c.getString(departureDateIndex)
                        val tmpReturnDate: String? = if (c.isNull(returnDateIndex)) null else c.getString(returnDateIndex)
                        val tmpDepartureAirportCode: String? = if (c.isNull(departureAirportCodeIndex)) null else c.getString(departureAirportCodeIndex)
                        val tmpDepartureAirportName: String? = if (c.isNull(departureAirportNameIndex)) null else c.getString(departureAirportNameIndex)
                        val tmpDestinationAirportCode: String? = if (c.isNull(destinationAirportCodeIndex)) null else c.getString(destinationAirportCodeIndex)
                        val tmpDestinationAirportName: String? = if (c.isNull(destinationAirportNameIndex)) null else c.getString(destinationAirportNameIndex)
                        val tmpFlexible: Int? = if (c.isNull(flexibleIndex)) null else c.getInt(flexibleIndex)
                        val tmpNumberOfAdults: Int = c.getInt(numberOfAdultsIndex)
                        val tmpNumberOfChildren: Int? = if (c.isNull(numberOfChildrenIndex)) null else c.getInt(numberOfChildrenIndex)
                        // The stored JSON is parsed back to a list with null entries dropped, e.g.
                        // a parsed [5, null, 8] becomes [5, 8]; if the converter returns null, the
                        // ages stay null.
                        val tmpChildrenAges: List<Int>? = converter.fromJson(if (c.isNull(childrenAgesIndex)) null else c.getString(childrenAgesIndex))?.filterNotNull()

                        // The required fields use !!, so a row with NULL in searchId, timestamp,
                        // departureDate or any airport column throws NullPointerException and the
                        // Single fails. flexible, numberOfChildren, childrenAges and returnDate
                        // may be null.
                        result = FlightRecentSearch(
                            searchId = tmpSearchId!!,
                            timestamp = tmpTimestamp!!,
                            departureAirportCode = tmpDepartureAirportCode!!,
                            departureAirportName = tmpDepartureAirportName!!,
                            departureDate = tmpDepartureDate!!,
                            destinationAirportCode = tmpDestinationAirportCode!!,
                            destinationAirportName = tmpDestinationAirportName!!,
                            flexible = tmpFlexible,
                            numberOfAdults = tmpNumberOfAdults,
                            numberOfChildren = tmpNumberOfChildren,
                            childrenAges = tmpChildrenAges,
                            returnDate = tmpReturnDate
                        )
                    } else {
                        result = null
                    }

                    // An empty result raises EmptyResultSetException, which the Single delivers as
                    // onError instead of emitting null.
                    return result ?: throw EmptyResultSetException("Query returned empty result set: " + room.sql)
                } finally {
                    c.close()
                }
            }

            // Releases the pooled query only when this callable is collected, because every
            // subscription reuses the same bound query.
            protected fun finalize() {
                room.release()
            }
        })
    }

    override fun getRecentSearches(): Flowable<List<FlightRecentSearchEntity>> {
        val sql = "SELECT * FROM flight_holiday_recent_searches  ORDER BY timestamp DESC LIMIT 6"
        val room = RoomSQLiteQuery.acquire(sql, 0)

        // createFlowable runs the callable on subscription and again each time
        // flight_holiday_recent_searches is invalidated, so inserts and deletes through this
        // database push a fresh list.
        return RxRoom.createFlowable(
            database,
            /* inTransaction = */ false,
            arrayOf("flight_holiday_recent_searches"),
            object : Callable<List<FlightRecentSearchEntity>> {
                override fun call(): List<FlightRecentSearchEntity> {
                    val c = DBUtil.query(database, room, /* maybeCopy = */ false, /* signal = */ null)
                    try {
                        val searchIdIndex = CursorUtil.getColumnIndexOrThrow(c, "searchId")
                        val timestampIndex = CursorUtil.getColumnIndexOrThrow(c, "timestamp")
                        val departureDateIndex = CursorUtil.getColumnIndexOrThrow(c, "departureDate")
                        val returnDateIndex = CursorUtil.getColumnIndexOrThrow(c, "returnDate")
                        val departureAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "departureAirportCode")
                        val departureAirportNameIndex = CursorUtil.getColumnIndexOrThrow(c, "departureAirportName")
                        val destinationAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "destinationAirportCode")
                        val destinationAirportNameIndex = CursorUtil.getColumnIndexOrThrow(c, "destinationAirportName")
                        val flexibleIndex = CursorUtil.getColumnIndexOrThrow(c, "flexible")
                        val numberOfAdultsIndex = CursorUtil.getColumnIndexOrThrow(c, "numberOfAdults")
                        val numberOfChildrenIndex = CursorUtil.getColumnIndexOrThrow(c, "numberOfChildren")
                        val childrenAgesIndex = CursorUtil.getColumnIndexOrThrow(c, "childrenAges")
                        val rowIdIndex = CursorUtil.getColumnIndexOrThrow(c, "_id")

                        // Pre-sized from the cursor's row count, which LIMIT keeps at six or
                        // fewer.
                        val result = ArrayList<FlightRecentSearchEntity>(c.count)
                        // An empty table gives an empty list, not an error as in
                        // getRecentSearchById.
                        while (c.moveToNext()) {
                            val tmpSearchId = if (c.isNull(searchIdIndex)) null else c.getString(searchIdIndex)
                            val tmpTimestamp = if (c.isNull(timestampIndex)) null else c.getString(timestampIndex)
                            val tmpDepartureDate = if (c.isNull(departureDateIndex)) null else c.getString(departureDateIndex)
                            val tmpReturnDate = if (c.isNull(returnDateIndex)) null else c.getString(returnDateIndex)
                            val tmpDepartureAirportCode = if (c.isNull(departureAirportCodeIndex)) null else c.getString(departureAirportCodeIndex)
                            val tmpDepartureAirportName = if (c.isNull(departureAirportNameIndex)) null else c.getString(departureAirportNameIndex)
                            val tmpDestinationAirportCode = if (c.isNull(destinationAirportCodeIndex)) null else c.getString(destinationAirportCodeIndex)
                            val tmpDestinationAirportName = if (c.isNull(destinationAirportNameIndex)) null else c.getString(destinationAirportNameIndex)
                            val tmpFlexible = if (c.isNull(flexibleIndex)) null else c.getInt(flexibleIndex)
                            val tmpNumberOfAdults = c.getInt(numberOfAdultsIndex)
                            val tmpNumberOfChildren = if (c.isNull(numberOfChildrenIndex)) null else c.getInt(numberOfChildrenIndex)
                            val tmpChildrenAges = converter.fromJson(if (c.isNull(childrenAgesIndex)) null else c.getString(childrenAgesIndex))?.filterNotNull()

                            val item = FlightRecentSearchEntity(
                                searchId = tmpSearchId!!,
                                timestamp = tmpTimestamp!!,
                                departureAirportCode = tmpDepartureAirportCode!!,
                                departureAirportName = tmpDepartureAirportName!!,
                                departureDate = tmpDepartureDate!!,
                                destinationAirportCode = tmpDestinationAirportCode!!,
                                destinationAirportName = tmpDestinationAirportName!!,
                                flexible = tmpFlexible,
                                numberOfAdults = tmpNumberOfAdults,
                                numberOfChildren = tmpNumberOfChildren,
                                childrenAges = tmpChildrenAges,
                                returnDate = tmpReturnDate
                            )
                            // rowId is not a constructor parameter, so the _id value is set after
                            // construction; keeping it non-zero makes a later insert write the
                            // same id back.
                            item.rowId = c.getInt(rowIdIndex)
                            result.add(item)
                        }
                        return result
                    } finally {
                        c.close()
                    }
                }

                protected fun finalize() {
                    room.release()
                }
            }
        )
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription deletes again.
     */
    override fun deleteBySearchId(searchId: String): Completable =
        Completable.fromCallable(object : Callable<Any?> {
            override fun call(): Any? {
                // The shared statement is bound per call at index 1. LIKE matches ASCII letters
                // regardless of case, so ids that differ only in case are deleted together.
                val stmt = deleteBySearchIdStatement.acquire()
                stmt.bindString(1, searchId)
                database.beginTransaction()
                try {
                    // The count of deleted rows is discarded, so zero matches still completes
                    // normally.
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // Released after endTransaction, so the statement goes back for reuse even
                    // when the delete throws.
                    deleteBySearchIdStatement.release(stmt)
                }
                // Completable.fromCallable ignores the returned value.
                return null
            }
        })

    /**
     * Blocking, and runs on the caller's thread. It is also called inside insertAll, where its
     * transaction joins the outer one.
     */
    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        val stmt = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllStatement.release(stmt)
        }
    }

    /**
     * Inserts the whole list with one compiled statement in one transaction, so if any entity
     * fails on OR ABORT, none of them are kept.
     */
    override fun insert(entities: List<FlightRecentSearchEntity>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
