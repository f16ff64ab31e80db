/*
 * Room access to the itinerary table: stores itineraries keyed by reservation code, replacing any
 * row with the same code, loads one by code, or clears the table.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ItineraryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(itineraryDetails: ItineraryEntity)

    /**
     * With no matching row, the Single fails rather than emitting.
     */
    @Query("SELECT * FROM itinerary WHERE reservation_code LIKE :reservationCode")
    fun findByReservationCode(reservationCode: String): Single<ItineraryEntity>

    @Query("DELETE FROM itinerary")
    fun deleteAll()
}
