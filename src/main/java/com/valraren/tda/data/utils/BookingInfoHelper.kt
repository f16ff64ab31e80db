/*
 * Contract for booking-derived values: destination presence and name from a stored BookingEntity,
 * plus status code, month ids and travel date from a network Booking.
 */
package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

interface BookingInfoHelper {

    fun hasDestinations(entity: BookingEntity): Boolean

    fun getBookingStatus(booking: Booking): Int

    fun getMonthIds(booking: Booking): IntArray

    fun getDestinationName(entity: BookingEntity): String?

    fun getTravelDate(booking: Booking?): Date
}
