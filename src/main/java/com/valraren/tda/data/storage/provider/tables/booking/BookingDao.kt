/*
 * Room DAO over the generic_booking table, whose rows are GenericBookingEntity. Reads return
 * RxJava Single values, while the insert and both deletes run directly on the calling thread.
 * Inserting a reservation_code that already exists replaces that row.
 */
package com.valraren.tda.data.storage.provider.tables.booking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
abstract class BookingDao {
    @Query(value = "SELECT * FROM generic_booking")
    abstract fun getAllBookings(): Single<List<GenericBookingEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBooking(bookingEntity: GenericBookingEntity)

    /**
     * SQLite returns 1 or 0 here, which Room maps to the Boolean, so an empty table yields false.
     */
    @Query(value = "SELECT COUNT(reservation_code) > 0 FROM generic_booking")
    abstract fun hasBookings(): Single<Boolean>

    @Query(value = "DELETE FROM generic_booking")
    abstract fun deleteAllBookings()

    @Query(value = "DELETE FROM generic_booking WHERE reservation_code = :reservationCode")
    abstract fun deleteBookingByReservationCode(reservationCode: String)

    companion object
}
