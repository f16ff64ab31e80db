/*
 * Room data access for the flightCheckIn table: reads or deletes the row for one booking
 * reference, or clears the table.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Single


@Dao
interface FlightCheckInDao {

    /**
     * LIKE treats % and _ in the argument as wildcards.
     */
    @Query("SELECT * FROM flightCheckIn WHERE booking_reference LIKE :bookingReference")
    fun findByBookingReference(bookingReference: String): Single<FlightCheckInEntity>

    @Query("DELETE FROM flightCheckIn WHERE booking_reference LIKE :bookingReference")
    fun deleteByBookingReference(bookingReference: String)

    object FlightCheckInDaoHolder

    @Query("DELETE FROM flightCheckIn")
    fun deleteAll()
}
