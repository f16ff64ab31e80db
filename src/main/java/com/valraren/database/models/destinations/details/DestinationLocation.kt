/*
 * Jackson model of a named map point, with its position given as latitude and longitude doubles.
 */
package com.valraren.database.models.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationLocation(

    @JsonProperty(value = "name")
    val name: String,

    @JsonProperty(value = "latitude")
    val latitude: Double,

    @JsonProperty(value = "longitude")
    val longitude: Double
)
