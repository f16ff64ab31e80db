/*
 * Holds one leg's optional seats and luggage.
 */
package com.valraren.tda.data.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops null seats or luggage from serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Legs(
    @JsonProperty("seats")
    val seats: List<Seat>? = null,
    @JsonProperty("luggage")
    val luggage: Luggage? = null
)
