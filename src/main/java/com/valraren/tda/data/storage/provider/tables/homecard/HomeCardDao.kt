/*
 * Reads, writes and clears cached home card rows keyed by booking reference, with single-row
 * lookups wrapped in RxJava Singles.
 */
package com.valraren.tda.data.storage.provider.tables.homecard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface HomeCardDao {

    /**
     * Returns the first matching row; as a Room Single it signals an error instead of emitting
     * when nothing matches.
     */
    @Query("SELECT * FROM homecards WHERE booking_reference = '' LIMIT 1")
    fun findEmptyBookingReference(): Single<HomeCardEntity>


    @Query("SELECT * FROM homecards WHERE booking_reference LIKE :parentId LIMIT 1")
    fun findByBookingReference(parentId: String): Single<HomeCardEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHighlights(highlights: HomeCardEntity)

    @Query("DELETE FROM homecards")
    fun deleteAll()

    @Query("DELETE FROM homecards WHERE booking_reference LIKE :parentId")
    fun deleteByReference(parentId: String)
}
