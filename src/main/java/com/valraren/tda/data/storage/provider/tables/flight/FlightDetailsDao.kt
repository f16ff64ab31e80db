/*
 * Room access to flight_details, where each row is one service of a booking: bookingId groups the
 * rows and serviceId picks one within a booking. Reads come as Rx streams, while several writes
 * return nothing and run synchronously on the calling thread.
 */
package com.valraren.tda.data.storage.provider.tables.flight

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import app.flight.types.CheckInTypeProvider
import app.flight.types.FlightLegProvider
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface FlightDetailsDao {
    /**
     * rowid order follows insertion; REPLACE deletes and reinserts, so a replaced row moves to the
     * end.
     */
    @Query("SELECT * FROM flight_details WHERE bookingId = :bookingId ORDER BY rowid ASC")
    fun getFlightDetailsByBookingId(bookingId: String): Single<List<FlightDetailsEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFlightDetails(details: List<FlightDetailsEntity>): Completable

    /**
     * Sets the same state on every service of the booking.
     */
    @Query("UPDATE flight_details SET checkInState = :checkInState WHERE bookingId = :bookingId")
    fun updateCheckInState(bookingId: String, checkInState: String): Completable

    /**
     * Yields a list of zero or one row, so a miss gives an empty list, not an error.
     */
    @Query("SELECT * FROM flight_details WHERE bookingId = :bookingId AND serviceId = :serviceId LIMIT 1")
    fun getFlightDetails(
        bookingId: String,
        serviceId: String
    ): Single<List<FlightDetailsEntity>>

    /**
     * CheckInTypeProvider turns checkInList into the value stored in checkInStatus.
     */
    @TypeConverters(CheckInTypeProvider::class)
    @Query("UPDATE flight_details SET checkInState = :checkInState, checkInStatus = :checkInList WHERE bookingId = :bookingId AND serviceId = :serviceId")
    fun updateCheckInStatusAndState(
        checkInState: String,
        bookingId: String,
        checkInList: List<CheckInEntity>,
        serviceId: String
    )

    @Query("UPDATE flight_details SET checkInState = :checkInState WHERE bookingId = :bookingId AND serviceId = :serviceId")
    fun updateCheckInStateForService(bookingId: String, serviceId: String, checkInState: String)

    @Query("DELETE FROM flight_details WHERE bookingId = :bookingId")
    fun deleteByBookingId(bookingId : String)

    /**
     * Emits again each time flight_details changes.
     */
    @Query("SELECT * FROM flight_details WHERE bookingId = :bookingId AND serviceId = :serviceId LIMIT 1")
    @TypeConverters(value = [FlightLegProvider::class])
    fun findFlightDetail(
        bookingId: String,
        serviceId: String
    ): Flowable<FlightDetailsEntity?>

    @Query("DELETE FROM flight_details")
    fun deleteAll()
}
