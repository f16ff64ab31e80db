/*
 * Describes one inbound leg: departure and arrival airports with their codes, plus schedule and
 * carrier objects.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No parameter has a default, so callers must pass all six, each nullable.
 */
data class InboundNetwork(

    @JsonProperty("departureAirport")
    var departureAirport: String?,

    @JsonProperty("departureAirportCode")
    var departureAirportCode: String?,

    @JsonProperty("arrivalAirport")
    var arrivalAirport: String?,

    @JsonProperty("arrivalAirportCode")
    var arrivalAirportCode: String?,

    @JsonProperty("schedule")
    var schedule: ScheduleNetwork?,

    @JsonProperty("carrier")
    var carrier: CarrierNetwork?
)
