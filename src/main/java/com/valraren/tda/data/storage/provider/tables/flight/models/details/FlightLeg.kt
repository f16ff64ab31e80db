/*
 * Describes one flight leg for Jackson binding; flightNumber is the only field without a default
 * value.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLeg(
    @JsonProperty("flightNumber") val flightNumber: String,
    @JsonProperty("title") val title: String = "",
    @JsonProperty("departure") val departure: FlightLegInfo = FlightLegInfo(),
    @JsonProperty("arrival") val arrival: FlightLegInfo = FlightLegInfo(),
    @JsonProperty("status") val status: FlightLegStatus? = null,
    @JsonProperty("infoBanner") val infoBanner: FlightLegInfoBanner? = null,
    @JsonProperty("carrier") val carrier: FlightLegCarrier? = null,
    @JsonProperty("additionalInfo") val additionalInfo: List<FlightLegAdditionalInfo>? = null
)
