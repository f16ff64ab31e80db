/*
 * Maps a Jackson-deserialized activity booking result: a status string plus one Booking, which
 * nests the booked HotelActivity and an Actions holder. Actions carries optional confirmation and
 * cancellation parameter sets, each keyed by a bookingCode with an analytics string.
 */
package com.valraren.network.models.response.hotel.activities.book

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.hotel.activities.list.HotelActivity

data class HotelActivityBookResponse(
    @JsonProperty("status") val status : String,
    @JsonProperty("booking") val booking: Booking,
) {
    /**
     * Every date stays a raw string, and only the nullable fields may hold null.
     */
    data class Booking(
        @JsonProperty("actions") val actions: Actions,
        @JsonProperty("code") val code: String,
        @JsonProperty("state") val state: String,
        @JsonProperty("creationDate") val creationDate: String,
        @JsonProperty("cancellable") val cancellable: Boolean?,
        @JsonProperty("confirmationDate") val confirmationDate: String?,
        @JsonProperty("rejectedReason") val rejectedReason: String?,
        @JsonProperty("providerCanceledReason") val providerCanceledReason: String?,
        @JsonProperty("canceledRejectedReason") val canceledRejectedReason: String?,
        @JsonProperty("bookedDate") val bookedDate: String,
        @JsonProperty("activity") val activity: HotelActivity,
    )

    /**
     * Either parameter set may be null independently of the other.
     */
    data class Actions(
        @JsonProperty("confirmationParams") val confirmationParams: ConfirmationParams?,
        @JsonProperty("cancelParams") val cancelParams: CancellationParams?,
    )

    /**
     * Repeats the booking code and both dates at the action level.
     */
    data class ConfirmationParams(
        @JsonProperty("bookingCode") val bookingCode: String,
        @JsonProperty("confirmationDate") val confirmationDate: String,
        @JsonProperty("bookedDate") val bookedDate: String,
        @JsonProperty("analytics") val analytics: String,
    )

    /**
     * Carries only the code and analytics string, with no dates.
     */
    data class CancellationParams(
        @JsonProperty("bookingCode") val bookingCode: String,
        @JsonProperty("analytics") val analytics: String,
    )
}
