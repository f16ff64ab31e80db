/*
 * Extension helpers that pick one Booking out of a Garda by reservation code and return its
 * sections, giving an empty list or null when the Garda, its booking list or a matching booking is
 * missing. Two helpers build a BookingIdentifier from the Garda's bookingRef and a chosen booking,
 * falling back to BookingIdentifier.EMPTY. The status helpers map an error's bookingStatus string
 * to Status.
 */
package com.valraren.tda.data.models.api.booking

import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.network.models.response.common.error.NetworkErrorModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType

const val CANCELLED_BOOKING = "CANCELLED"
const val CONFIRMED_BOOKING = "CONFIRMED"

/**
 * Returns the first booking whose reservationCode equals the argument, so a null code matches a
 * booking whose code is also null.
 */
fun Garda?.booking(reservationCode: String?): Booking? =
    this?.bookings?.find { it.reservationCode == reservationCode }

fun Garda?.cyrovia(reservationCode: String?): List<Ancillary> =
    this.booking(reservationCode)?.ancillary.orEmpty()

fun Garda?.weather(reservationCode: String?): List<Weather> =
    this.booking(reservationCode)?.weathers.orEmpty()

fun Garda?.importantInformation(reservationCode: String?): ImportantInformation? =
    this.booking(reservationCode)?.importantInformation

fun Garda?.contactUs(reservationCode: String?): ContactUs? =
    this.booking(reservationCode)?.contactUs

fun Garda?.documents(
    reservationCode: String?
): List<Document> = this.booking(
    reservationCode
)?.documents.orEmpty()

/**
 * Only the first booking is used, and EMPTY is returned when the Garda or its booking list is null
 * or the list is empty.
 */
fun Garda?.bookingIdentifier(): BookingIdentifier {
    return this?.bookings?.firstOrNull()?.let { booking ->
        BookingIdentifier(
            bookingReference = this.bookingRef,
            reservationCode = booking.reservationCode
        )
    } ?: BookingIdentifier.EMPTY
}

/**
 * Safely get `BookingIdentifier`
 */
fun Garda?.safeGardaBookingIdentifier(): BookingIdentifier {
    // Prefers the first booking that is flagged for highlights or whose package type names HOLIDAY
    // or FLIGHT_ACCOMMODATION, ignoring case, and otherwise takes the first booking.
    var booking = this?.bookings?.find {
        it.isIncludeInHighlights || it.packageType.equals(
            PackageType.HOLIDAY.name,
            ignoreCase = true
        ) || it.packageType.equals(
            PackageType.FLIGHT_ACCOMMODATION.name,
            ignoreCase = true
        )
    }

    if (booking == null) {
        booking = this?.bookings?.firstOrNull()
    }

    val bookingReference = this?.bookingRef
    val bookingToken = booking?.reservationCode
    // Both parts are required: if bookingRef is present but the chosen booking has a null
    // reservation code, the result is EMPTY.
    return if (bookingReference != null && bookingToken != null) {
        BookingIdentifier(bookingReference, bookingToken)
    } else {
        BookingIdentifier.EMPTY
    }
}

fun Booking?.status() = this?.error?.errorDetails.status()

fun ErrorDetails?.status(): Status {
    return this?.bookingStatus.statusFromString()
}

/**
 * The match is exact and case-sensitive, so "CANCELLED" gives CANCELLED while "cancelled", any
 * other string or null gives ACTIVE.
 */
private fun String?.statusFromString(): Status =
    if (this == CANCELLED_BOOKING) Status.CANCELLED else Status.ACTIVE

fun Booking.isCancelled() = this.error?.errorDetails?.bookingStatus.statusFromString() == Status.CANCELLED
