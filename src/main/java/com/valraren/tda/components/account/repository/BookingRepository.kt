/*
 * Declares reading all stored bookings as a Single list and storing one booking as a Completable.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.BookingResponse

import io.reactivex.Completable
import io.reactivex.Single

interface BookingRepository {
    fun getBookings(): Single<List<BookingResponse>>
    fun storeBooking(response: BookingResponse): Completable
}
