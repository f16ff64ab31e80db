package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Pairs a place name with its latitude and longitude, both held as non-nullable doubles.
 */
data class DestinationLocation(
    @JsonProperty("name") val name: String,
    @JsonProperty("latitude") val latitude: Double,
    @JsonProperty("longitude") val longitude: Double
)
