/*
 * Room contract for flight recent searches in flight_holiday_recent_searches, with childrenAges
 * mapped through IntegerListType; RecentSearchDaoImpl implements it by hand.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import com.valraren.network.models.response.search.recent.FlightRecentSearch

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import storage.search.mapping.IntegerListType

@Dao
@TypeConverters(IntegerListType::class)
interface RecentSearchDao {

    @Insert
    fun insert(recentSearch: FlightRecentSearchEntity)

    // Replaces all stored recent searches with the given ones.
    @Transaction
    fun insertAll(recentSearches: List<FlightRecentSearchEntity>) {
        // The delete runs first inside the same transaction, so a failed insert also rolls the
        // delete back and the old rows stay.
        deleteAll()
        insert(recentSearches)
    }

    @Query("SELECT * FROM flight_holiday_recent_searches  WHERE searchId LIKE :searchId")
    fun getRecentSearchById(searchId: String): Single<FlightRecentSearch>

    /**
     * Only the newest six rows. timestamp is bound as text, so the order is string order, and the
     * Flowable emits again whenever the table changes.
     */
    @Query("SELECT * FROM flight_holiday_recent_searches  ORDER BY timestamp DESC LIMIT 6")
    fun getRecentSearches(): Flowable<List<FlightRecentSearchEntity>>

    @Query("DELETE FROM flight_holiday_recent_searches  WHERE searchId LIKE :searchId")
    fun deleteBySearchId(searchId: String): Completable

    @Query("DELETE FROM flight_holiday_recent_searches")
    fun deleteAll()

    @Insert
    fun insert(entities: List<FlightRecentSearchEntity>)
}
