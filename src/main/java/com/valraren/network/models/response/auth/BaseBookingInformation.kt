/*
 * Declares the booking fields that each implementing response type must expose.
 */
package com.valraren.network.models.response.auth

interface BaseBookingInformation {
    val reservationCode: String
    val startDateTime: Long
    val endDateTime: Long
    val bookingReference: String
    val includeInHighlights: Boolean
}
