/*
 * Jackson-mapped airport record; code and name are marked required, and location defaults to null
 * when omitted.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class AirportDetails(
    @JsonProperty("code", required = true) val code: String = "",
    @JsonProperty("name", required = true) val name: String = "",
    @JsonProperty("location") val location: Geolocation? = null
)
