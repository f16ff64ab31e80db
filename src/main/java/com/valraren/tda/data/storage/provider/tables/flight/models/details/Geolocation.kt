/*
 * Holds a coordinate pair whose latitude and longitude are both flagged required for Jackson.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Geolocation(
    @JsonProperty(value = "latitude", required = true) val latitude: Double,
    @JsonProperty(value = "longitude", required = true) val longitude: Double
)
