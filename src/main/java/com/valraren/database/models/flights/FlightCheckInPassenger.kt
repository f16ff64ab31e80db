/*
 * Jackson-mapped passenger record; absent fields default to zero for paxNo and empty strings for
 * names.
 */
package com.valraren.database.models.flights

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInPassenger(
    @JsonProperty("paxNo")
    val paxNo: Int = 0,
    @JsonProperty("firstName")
    val firstName: String = "",
    @JsonProperty("lastName")
    val lastName: String = ""
)
