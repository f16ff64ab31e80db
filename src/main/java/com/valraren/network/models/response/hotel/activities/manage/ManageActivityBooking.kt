/*
 * Describes one booking of an activity as Jackson reads it from JSON: its code and state, creation
 * and booked dates, confirmation and cancellation details, the booked HotelActivity and the
 * Actions type reused from HotelActivityBookResponse.
 */
package com.valraren.network.models.response.hotel.activities.manage

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.hotel.activities.book.HotelActivityBookResponse
import com.valraren.network.models.response.hotel.activities.list.HotelActivity

/**
 * State and every date are plain strings; cancellable, confirmationDate and the three reason
 * fields are nullable, while code, state, creationDate, bookedDate, actions and activity are
 * declared non-null.
 */
data class ManageActivityBooking(
    @JsonProperty("actions") val actions: HotelActivityBookResponse.Actions,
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
