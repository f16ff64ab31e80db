/*
 * Jackson-mapped settings payload grouping the settings sections, each optional and defaulting to
 * null when its key is missing; SettingsResponse forwards to these fields. The root name "payload"
 * applies only when the mapper wraps or unwraps root values.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("payload")
data class SettingsResponsePayload(
    @JsonProperty("flight_checkin") val flightCheckInSettings: FlightCheckInSettings? = null,
    @JsonProperty("weblinks") val weblinks: Weblinks? = null,
    @JsonProperty("analytics") val analytics: AnalyticsWhiteList? = null,
    @JsonProperty("nativeReview") val nativeReview: Review? = null,
    @JsonProperty("abTests") val abTests: AbTests? = null,
    @JsonProperty("carriers" ) val carriers : List<FlightCarrier>? = null,
    @JsonProperty("shortListing" ) val shortListing: ShortListing? = null,
    @JsonProperty("inFlightEntertainment" ) val inFlightEntertainment: InFlightEntertainment? = null,
    @JsonProperty("geolocation" ) val geolocation: Geolocation? = null


)
