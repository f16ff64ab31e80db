/*
 * Jackson-bound flight holding its outbound and inbound legs; only flightId is required.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing leg arrays default to empty lists, so callers can iterate without null checks, while
 * clubOutboundInbound stays null when absent.
 */
data class Flight(
    @param:JsonProperty(value = "flightId", required = true)
    val flightId: String,
    @param:JsonProperty(value = "inbound")
    val inbound: List<FlightLeg> = emptyList(),
    @param:JsonProperty(value = "outbound")
    val outbound: List<FlightLeg> = emptyList(),
    @param:JsonProperty(value = "clubOutboundInbound")
    val clubOutboundInbound: Boolean? = null,
    @param:JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null
)
