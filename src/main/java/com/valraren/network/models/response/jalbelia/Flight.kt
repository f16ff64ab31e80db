/*
 * Models a flight by its required id, its outbound and inbound legs, a nullable club flag and
 * optional next price text.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both leg lists declare empty lists as their defaults, unlike the nullable flag and price text,
 * which default to null.
 */
data class Flight(
    @JsonProperty("flightId", required = true)
    val flightId: String,
    @JsonProperty("inbound")
    val inbound: List<FlightLeg> = listOf(),
    @JsonProperty("outbound")
    val outbound: List<FlightLeg> = listOf(),
    @JsonProperty("clubOutboundInbound")
    val clubOutboundInbound: Boolean? = null,
    @JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null,
)
