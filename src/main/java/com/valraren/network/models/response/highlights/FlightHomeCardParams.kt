/*
 * Carries a home card's flight details as Jackson-bound fields under the shared Params base type,
 * so it can go wherever a Params is expected. Dates, times and even multiLeg arrive as raw strings
 * and are not parsed or checked here.
 */
package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.Params

/**
 * Every property is nullable and defaults to null, so each field may be absent. Departure timing
 * appears both as one departureDateTime string and as separate date and time strings, and nothing
 * here keeps them consistent.
 */
data class FlightHomeCardParams (
    @JsonProperty("productName") val productName : String? = null,
    @JsonProperty("departureAirportCode") val departureAirportCode : String? = null,
    @JsonProperty("departureAirportName") val departureAirportName : String? = null,
    @JsonProperty("arrivalAirportCode") val arrivalAirportCode : String? = null,
    @JsonProperty("arrivalAirportName") val arrivalAirportName : String? = null,
    @JsonProperty("route") val route : String? = null,
    @JsonProperty("flightNumber") val flightNumber : String? = null,
    @JsonProperty("carrierName") val carrierName : String? = null,
    @JsonProperty("departureDateTime") val departureDateTime : String? = null,
    @JsonProperty("departureDate") val departureDate : String? = null,
    @JsonProperty("departureTime") val departureTime : String? = null,
    @JsonProperty("arrivalTime") val arrivalTime : String? = null,
    @JsonProperty("checkInText") val checkInText : String? = null,
    @JsonProperty("mbpText") val mbpText : String? = null,
    @JsonProperty("multiLeg") val multiLeg : String? = null,
    @JsonProperty("actualDepartureTime") val actualDepartureTime : String? = null,
    @JsonProperty("actualArrivalTime") val actualArrivalTime : String? = null,
    @JsonProperty("labels") val labels : List<PriorityStyledText>? = null
) : Params()
