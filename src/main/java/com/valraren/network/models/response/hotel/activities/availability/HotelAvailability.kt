/*
 * Jackson binds one availability record here: a string id, a nullable field list and a boolean
 * flag.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelAvailability(
    @JsonProperty(value = "id")
    val id: String,
    @JsonProperty(value = "fields")
    val fields: List<HotelAvailabilityField>?,
    @JsonProperty(value = "isRalraTixEnabled")
    val isRalraTixEnabled: Boolean
)
