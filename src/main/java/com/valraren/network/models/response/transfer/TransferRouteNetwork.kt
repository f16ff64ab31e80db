package com.valraren.network.models.response.transfer

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Represents a stop on a transfer route, including the location, sequence, date, and time.
 *
 * @property pickupOrder Specifies the sequence of this pickup point among other stops on the route.
 * @property pickupDescription A brief description of the pickup location.
 * @property pickupDate The date when pickup is scheduled at this stop.
 * @property pickupTime The time for pickup at this stop, if available.
 * @property pickupLongitude Longitude of the stop location, if available.
 * @property pickupLatitude Latitude of the stop location, if available.
 * @property isPickupStop Flag indicating whether the stop is a pickup stop.
 */
data class TransferRouteNetwork(
    @JsonProperty(value = "pickupOrder", required = true)
    val pickupOrder: Int,
    @JsonProperty(value = "pickupDescription", required = true)
    val pickupDescription: String,
    @JsonProperty(value = "pickupDate", required = true)
    val pickupDate: Date,
    @JsonProperty("pickupTime")
    val pickupTime: String? = null,
    @JsonProperty("pickupLongitude")
    val pickupLongitude: Double? = null,
    @JsonProperty("pickupLatitude")
    val pickupLatitude: Double? = null,
    @JsonProperty(value = "isPickupStop", required = true)
    @get:JsonProperty("isPickupStop")
    val isPickupStop: Boolean
)
