/*
 * Jackson-mapped booking summary that implements BaseBookingInformation. It derives the
 * interface's reference and epoch-millisecond times from its parsed fields, and
 * includeInHighlights defaults to true.
 */
package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.auth.BaseBookingInformation

data class CustomerAccountBookingResponse(
    @JsonProperty("reservationCode")
    override val reservationCode: String,

    @JsonProperty("packageType")
    val packageType: String,

    @JsonProperty("gardaReference")
    val gardaReference: String?,

    @JsonProperty("bookingDetails")
    val bookingDetails: BookingDetailsResponse?,

    @JsonProperty("unsupported")
    val unsupported: UnsupportedResponse?,

    @JsonProperty("includeInHighlights")
    override val includeInHighlights: Boolean = true
) : BaseBookingInformation {
    /**
     * Returns reservationCode unchanged.
     */
    override val bookingReference: String
        get() = reservationCode

    /**
     * Epoch milliseconds of startDate, or 0 when bookingDetails is null.
     */
    override val startDateTime: Long
        get() = bookingDetails?.startDate?.time ?: 0

    /**
     * Also 0 when only endDate is null, so a booking can have a real start time and an end time of
     * 0.
     */
    override val endDateTime: Long
        get() = bookingDetails?.endDate?.time ?: 0
}
