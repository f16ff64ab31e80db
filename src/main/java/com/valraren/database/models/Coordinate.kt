package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Coordinates
 */
data class Coordinate(

    /**
     * Latitude of the point.
     */
    @JsonProperty("latitude")
    val latitude: Double = 0.0,

    /**
     * Longitude of the point.
     */
    @JsonProperty("longitude")
    val longitude: Double = 0.0
)
