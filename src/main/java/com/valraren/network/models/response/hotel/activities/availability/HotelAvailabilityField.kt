/*
 * One field of an availability record: id, label and type are required strings, while value may be
 * null.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelAvailabilityField(
    @JsonProperty(value = "id") val id: String,
    @JsonProperty(value = "label") val label: String,
    @JsonProperty(value = "type") val type: String,
    @JsonProperty(value = "value") val value: String?
)
