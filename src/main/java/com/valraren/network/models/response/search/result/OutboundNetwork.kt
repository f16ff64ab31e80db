package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class holds information about the outbound flight which includes
 * departure and arrival airports, schedule and carrier
 */
data class OutboundNetwork(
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
