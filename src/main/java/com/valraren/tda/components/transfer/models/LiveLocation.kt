package com.valraren.tda.components.transfer.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the live location of an entity.
 *
 * @property latitude The latitude of the location.
 * @property longitude The longitude of the location.
 * @property timestamp The timestamp of the location.
 */
@Keep
data class LiveLocation(
    @JsonProperty("latitude") val latitude: Double,
    @JsonProperty("longitude") val longitude: Double,
    @JsonProperty("timestamp") val timestamp: String,
) : LiveTrackingMessage
