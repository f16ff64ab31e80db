/*
 * Jackson maps one seat selection: its code, seat class and nullable passenger assignments.
 */
package com.valraren.tda.data.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class Seat(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("seatClass")
    val seatClass: String,
    @JsonProperty("paxAssignment")
    val paxAssignment: List<String>? = null
)
