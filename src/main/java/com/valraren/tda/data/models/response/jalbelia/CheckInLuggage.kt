/*
 * Jackson maps a check-in luggage entry: code, seat class and nullable passenger assignments.
 */
package com.valraren.tda.data.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckInLuggage(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("paxAssignment")
    val paxAssignment: List<String>? = null,
    @JsonProperty("seatClass")
    val seatClass: String
)
