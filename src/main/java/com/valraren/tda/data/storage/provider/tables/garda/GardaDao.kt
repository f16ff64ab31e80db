/*
 * Room data access for two tables, gardas and bookings: writes replace rows on key conflict,
 * deletes go by reference or clear a whole table, and reads return RxJava Singles, nullable rows
 * or a suspend call. insertGardaWithBookings is the one method that writes both tables together,
 * storing a garda and its bookings as one unit.
 */
package com.valraren.tda.data.storage.provider.tables.garda

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import io.reactivex.Single

@Dao
abstract class GardaDao {
    /**
     * Room runs this body inside one transaction, so if insertBookings throws after insertGarda,
     * the garda row is rolled back too; the method is open so Room can override it with the
     * transaction wrapper.
     */
    @Transaction
    open fun insertGardaWithBookings(garda: GardaEntity, bookings: List<BookingEntity>) {
        insertGarda(garda)
        insertBookings(bookings)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBookings(bookings: List<BookingEntity>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGarda(garda: GardaEntity)
    /**
     * LIKE in SQLite ignores ASCII case and treats % and _ in the argument as wildcards, so one
     * reference can delete several bookings; the other LIKE queries here match the same way.
     */
    @Query("DELETE FROM bookings WHERE garda_booking_ref LIKE :bookingReference")
    abstract fun deleteBookingByReference(bookingReference: String)

    @Update
    abstract fun updateBookings(vararg booking: BookingEntity)
    @Query("DELETE FROM gardas WHERE booking_ref LIKE :gardaReference")
    abstract fun deleteGardaByReference(gardaReference: String)

    @Query("DELETE FROM gardas")
    abstract fun deleteAllGardas()

    @Query("DELETE FROM bookings")
    abstract fun deleteAllBookings()

    @Query("SELECT bookings.package_type FROM bookings")
    abstract fun getPackageTypes(): Single<List<String>>

    @Query("SELECT bookings.garda_booking_ref FROM bookings")
    abstract fun getGardaBookingRefs(): Single<List<String>>

    @Query("SELECT * FROM bookings")
    abstract fun getAllBookings(): Single<MutableList<BookingEntity>>

    /**
     * Returns null when no row matches; when several match, Room maps the first row the cursor
     * gives.
     */
    @Query("SELECT * FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract fun getBookingByReservationCode(reservationCode: String): BookingEntity?

    @Query("SELECT * FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract fun getBookingSingleByReservationCode(reservationCode: String): Single<BookingEntity>

    @Query("SELECT * FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract suspend fun getBookingByReservationCodeSuspend(reservationCode: String): BookingEntity?

    @Query("SELECT * FROM gardas")
    abstract fun getAllGardas(): Single<MutableList<GardaData>>


    @Query("SELECT * FROM gardas WHERE booking_ref LIKE :bookingReference")
    abstract fun getGardaByBookingReference(bookingReference: String): Single<GardaData>

    @Query("SELECT guide_online FROM bookings WHERE reservation_code LIKE :reservationCode")
    abstract fun getGuideOnline(reservationCode: String): Single<String>
}
