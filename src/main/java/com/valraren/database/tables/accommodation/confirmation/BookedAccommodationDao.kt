/*
 * Room queries for booked stays; reads come back as RxJava Singles, while insert and clear-all
 * block the calling thread.
 */
package com.valraren.database.tables.accommodation.confirmation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BookedAccommodationDao {

    @Query("SELECT * FROM  booked_accommodation")
    fun getAll(): Single<List<AccommodationEntity>>

    /**
     * Yields false on an empty table.
     */
    @Query("SELECT COUNT(booking_ref) > 0 FROM booked_accommodation")
    fun hasBookings(): Single<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AccommodationEntity)

    /**
     * Matches on reference only, so the rows for every order that share it are removed.
     */
    @Query("DELETE FROM booked_accommodation WHERE booking_ref = :reference")
    fun deleteByBookingReference(reference: String): Completable

    @Query("DELETE FROM booked_accommodation")
    fun deleteAll()
}
