package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents geolocation information.
 * It contains the following properties:
 * - latitude: A Double that represents the latitude of the location.
 * - longitude: A Double that represents the longitude of the location.
 */


data class Geolocation(
    @JsonProperty("latitude", required = true) val latitude: Double,
    @JsonProperty("longitude", required = true) val longitude: Double
)
