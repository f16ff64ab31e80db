/*
 * Gson-serializable pair of booking reference and reservation code, both empty by default. EMPTY
 * and create() give null-free instances, and asParams() exposes the pair as GARDA_ID and
 * BOOKING_REF entries.
 */
package com.valraren.tda.data.auth

import bookingidentifier.BaseBookingIdentifier
import com.google.gson.annotations.SerializedName

data class BookingIdentifier(
    @SerializedName("bookingReference") val bookingReference: String = "",
    @SerializedName("reservationCode")val reservationCode: String = "",
) : BaseBookingIdentifier {

    companion object {
        @JvmField
         val EMPTY = BookingIdentifier("","")

        @JvmStatic
        fun create(bookingReference: String?, reservationCode: String?): BookingIdentifier {
            return BookingIdentifier(bookingReference.orEmpty(), reservationCode.orEmpty())
        }
    }

    fun asParams(): Map<String, String> = mapOf("GARDA_ID" to bookingReference, "BOOKING_REF" to reservationCode)

    /**
     * Empty only when both fields are empty; one non-empty field makes it non-empty.
     */
    fun isEmpty() = bookingReference.isEmpty() && reservationCode.isEmpty()
}
