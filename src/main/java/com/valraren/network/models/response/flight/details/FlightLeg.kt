package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents the whole flight leg information.
 * It contains the following properties:
 * - flightNumber: A String that represents the flight number.
 * - title: A String that represents the title of the flight leg.
 * - departure: A FlightLegInfo object that represents the departure information for the flight leg.
 * - arrival: A FlightLegInfo object that represents the arrival information for the flight leg.
 * - status: An optional FlightLegStatus object that represents the status of the flight leg.
 * - infoBanner: An optional FlightLegInfoBanner object that represents the info banner for the flight leg.
 * - carrier: An optional FlightLegCarrier object that represents the carrier information for the flight leg.
 * - additionalInfo: An optional list of FlightLegAdditionalInfo objects that represent the additional information for the flight leg.
 *
 */


data class FlightLeg(
    @JsonProperty("flightNumber", required = true) val flightNumber: String,
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("departure", required = true) val departure: FlightLegInfo,
    @JsonProperty("arrival", required = true) val arrival: FlightLegInfo,
    @JsonProperty("status") val status: FlightLegStatus?,
    @JsonProperty("infoBanner") val infoBanner: FlightLegInfoBanner?,
    @JsonProperty("carrier") val carrier: FlightLegCarrier?,
    @JsonProperty("additionalInfo") val additionalInfo: List<FlightLegAdditionalInfo>?
)
