/*
 * Describes one flight read from JSON by Jackson. It pairs airport names with their codes and
 * nests a FlightsSchedule for times, a CarrierNetwork carrier and an optional FlightsAircraft.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.CarrierNetwork

/**
 * The first six properties have no defaults and must be supplied. The rest default to null, so
 * code that builds this directly can leave them out.
 */
data class FlightsDetails(
    @JsonProperty("departureAirport") val departureAirport: String,
    @JsonProperty("departureAirportCode") val departureAirportCode: String,
    @JsonProperty("arrivalAirport") val arrivalAirport: String,
    @JsonProperty("arrivalAirportCode") val arrivalAirportCode: String,
    @JsonProperty("schedule") val schedule: FlightsSchedule,
    @JsonProperty("carrier") val carrier: CarrierNetwork,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("haulType") val haulType: String? = null,
    @JsonProperty("aircraft") val aircraft: FlightsAircraft? = null,
    @JsonProperty("flightClass") val flightClass: String? = null,
    @JsonProperty("connectingFlightWaitTime") val connectingFlightWaitTime: String? = null,
    @JsonProperty("directFlight") val directFlight: Boolean? = null
)
