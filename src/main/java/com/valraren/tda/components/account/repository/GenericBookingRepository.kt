/*
 * Declares the Completable and Single operations for inserting, deleting by reservation code,
 * listing and checking for generic bookings.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import io.reactivex.Completable
import io.reactivex.Single

interface GenericBookingRepository {
    fun insertBooking(booking: GenericBooking): Completable
    fun deleteByReservationCode(reservationCode: String): Completable
    fun getGenericBookings(): Single<List<GenericBookingEntity>>
    fun hasGenericBookings(): Single<Boolean>
}
