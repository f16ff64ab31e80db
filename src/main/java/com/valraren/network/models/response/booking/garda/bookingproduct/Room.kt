/*
 * Jackson-mapped room with name, board and type id, plus the Passenger list for that room; every
 * field defaults to null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class Room
constructor(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("boardName") val boardName: String? = null,
    @JsonProperty("roomTypeId") val roomTypeId: String? = null,
    @JsonProperty("passengers") val passengers: List<Passenger>? = null
)
