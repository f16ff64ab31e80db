/*
 * Gives Room queries over the holiday_recent_searches table. Reads are exposed as RxJava types,
 * while inserts, deletes and timestamp updates run on the calling thread. Every recency query
 * orders by the timestamp string, so timestamps must sort lexically in time order. observeRecent
 * emits the six newest rows again whenever the table changes. Rows are matched by searchId through
 * LIKE, so a '%' or '_' inside an id acts as a wildcard.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import storage.search.mapping.IntegerListType

@Dao
@TypeConverters(IntegerListType::class)
interface HolidayRecentSearchDao {

    // Get recent searches
    @Query("SELECT * FROM holiday_recent_searches ORDER BY timestamp DESC LIMIT 6")
    fun observeRecent(): Flowable<List<HolidayRecentSearchEntity>>

    // Insert new search
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(search: HolidayRecentSearchEntity)

    /**
     * Clears the table and re-inserts the given list inside one transaction. Observers therefore
     * never see the empty table between the two steps, and a failure partway rolls both back. An
     * empty list simply leaves the table cleared.
     */
    @Transaction
    fun replaceAll(searches: List<HolidayRecentSearchEntity>) {
        deleteAll()
        // Each insert uses REPLACE, so duplicate searchIds within the list keep only the last one.
        searches.forEach { insert(it) }
    }

    // Delete specific search
    @Delete
    fun delete(search: List<HolidayRecentSearchEntity>)

    // Clear all recent searches
    @Query("DELETE FROM holiday_recent_searches")
    fun deleteAll()

    // Find search by unique ID
    @Query("SELECT * FROM holiday_recent_searches WHERE searchId LIKE :holidayEntityHashCode")
    fun findBySearchId(holidayEntityHashCode: String): Single<HolidayRecentSearchEntity>

    // Delete specific search
    @Query("DELETE FROM holiday_recent_searches WHERE searchId LIKE :holidayEntityHashCode")
    fun deleteBySearchId(holidayEntityHashCode: String): Completable

    // Get latest search
    @Query("SELECT * FROM holiday_recent_searches ORDER BY  timestamp  DESC LIMIT 1")
    fun findLatest(): Single<HolidayRecentSearchEntity>

    /**
     * Moves an existing search to the top of the timestamp-ordered queries without inserting a new
     * row.
     */
    @Query("UPDATE holiday_recent_searches SET timestamp = :timestamp WHERE searchId LIKE :holidayEntityHashCode")
    fun updateTimestamp(timestamp: String, holidayEntityHashCode: String)

    /**
     * Both bounds are compared as strings, so departureDate and timestamp must use formats that
     * sort in chronological order.
     */
    @Query("SELECT * FROM holiday_recent_searches WHERE departureDate >= :minDepartureDate AND timestamp >= :minTimestamp ORDER BY timestamp DESC")
    fun findSince(minDepartureDate: String, minTimestamp: String): Single<List<HolidayRecentSearchEntity>>

    class TransactionHelper internal constructor()

    class QueryHelper internal constructor()

}
