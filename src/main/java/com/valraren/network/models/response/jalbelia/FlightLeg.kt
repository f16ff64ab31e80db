/*
 * Holds one flight leg read by Jackson: the title and both airports with their codes are required
 * keys, so a payload missing any of them fails to deserialize.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Absent optional keys leave schedule, directFlight and cta null, and the cta field reads the
 * upper-case CTA key.
 */
data class FlightLeg(
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty(required = true, value = "departureAirport")
    val departureAirport: String,
    @JsonProperty(required = true, value = "departureAirportCode")
    val departureAirportCode: String,
    @JsonProperty(required = true, value = "arrivalAirport")
    val arrivalAirport: String,
    @JsonProperty(required = true, value = "arrivalAirportCode")
    val arrivalAirportCode: String,
    @JsonProperty("schedule")
    val schedule: Schedule? = null,
    @JsonProperty("directFlight")
    val directFlight: Boolean? = null,
    @JsonProperty("CTA")
    val cta: CTAType? = null,
)
