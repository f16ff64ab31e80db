/*
 * Jackson-mapped body for submitting check-in: a list of guests, each carrying key/value string
 * fields.
 */
package com.valraren.network.models.response.checkin.submit

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInSubmitRequestBody(
    @JsonProperty("guests")
    val guests: List<Guest>
) {
    /**
     * hotelReservationId defaults to null, so a guest can be built without one.
     */
    data class Guest(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("hotelReservationId")
        val hotelReservationId: String? = null,
        @JsonProperty("fields")
        val fields: List<Field>
    )

    data class Field(
        @JsonProperty("key")
        val key: String,
        @JsonProperty("value")
        val value: String
    )
}
