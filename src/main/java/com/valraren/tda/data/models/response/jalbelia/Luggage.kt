/*
 * Wraps check-in luggage items under the capitalized CheckInLuggage JSON key.
 */
package com.valraren.tda.data.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class Luggage(
    @JsonProperty("CheckInLuggage")
    val checkInLuggage: List<CheckInLuggage>? = null
)
