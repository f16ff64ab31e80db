/*
 * Models one leg of a flight option as Jackson reads it from JSON: the title, direction and both
 * airports' names and codes, plus an optional schedule, stop-overs, CTA and carrier details.
 * Option keeps these in its legs list.
 */
package com.valraren.network.models.response.jalbelia.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.jalbelia.Schedule

/**
 * The upper-case JSON key CTA maps to cta, and optional fields default to null. direction has no
 * default even though it comes last, so Kotlin callers must pass it by name or position.
 */
data class Leg(
    @JsonProperty(value = "title") val title: String,
    @JsonProperty(value = "departureAirport") val departureAirport: String,
    @JsonProperty(value = "departureAirportCode") val departureAirportCode: String,
    @JsonProperty(value = "arrivalAirport") val arrivalAirport: String,
    @JsonProperty(value = "arrivalAirportCode") val arrivalAirportCode: String,
    @JsonProperty(value = "schedule") val schedule: Schedule? = null,
    @JsonProperty(value = "directFlight") val directFlight: Boolean? = null,
    @JsonProperty(value = "CTA") val cta: Cta? = null,
    @JsonProperty(value = "stopOver") val stopOver: List<StopOver>? = null,
    @JsonProperty(value = "selected") val selected: Boolean? = null,
    @JsonProperty(value = "carrierImage") val carrierImage: String? = null,
    @JsonProperty(value = "carrierName") val carrierName: String? = null,
    @JsonProperty(value = "direction") val direction: String

)
