/*
 * Abstract Jackson-mapped base for boarding passes, holding an overridable id and a passenger.
 */
package com.valraren.database.models.flights

import com.fasterxml.jackson.annotation.JsonProperty

abstract class BoardingPass {

    @JsonProperty("id")
    open val id: String? = null

    @JsonProperty("passenger")
    val passenger: FlightCheckInPassenger? = null
}
