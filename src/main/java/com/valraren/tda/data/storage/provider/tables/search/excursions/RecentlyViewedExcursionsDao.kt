package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

/**
 * With Room's RxJava support, a Single query that finds no row signals an error instead of
 * emitting null. This applies to getRecentlyViewedByExcursionId.
 */
@Dao
interface RecentlyViewedExcursionsDao {

    // Inserts a recently viewed excursion, replacing one with the same excursionId
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentlyViewed(entity: RecentlyViewedExcursionEntity): Long

    // Query to get all recently viewed excursions ordered by timestamp
    @Query("SELECT * FROM recently_viewed_excursions ORDER BY timestamp DESC")
    fun getAllRecentlyViewed(): Single<List<RecentlyViewedExcursionEntity>>

    // Query to get a recently viewed excursion by excursionId
    @Query("SELECT * FROM recently_viewed_excursions WHERE excursion_id == :excursionId")
    fun getRecentlyViewedByExcursionId(excursionId: String): Single<RecentlyViewedExcursionEntity>

    // Deletes the given recently viewed excursions
    @Delete
    fun deleteRecentlyViewed(entities: List<RecentlyViewedExcursionEntity>)

    // Query to delete all recently viewed excursions
    @Query("DELETE FROM recently_viewed_excursions")
    fun deleteAll()

    /**
     * LIKE treats % and _ in bookingReference as wildcards and matches ASCII letters
     * case-insensitively. Only reservation_code is nulled; rows and search_form_reservation_code
     * are kept.
     */
    @Query("UPDATE recently_viewed_excursions SET reservation_code = NULL WHERE reservation_code like :bookingReference")
    fun clearReservationCode(bookingReference: String)

    class RecentlyViewedExcursionsDaoHolder
}
