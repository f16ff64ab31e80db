/*
 * Groups outbound and inbound flight details read from JSON; both lists default to empty rather
 * than null.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

data class Flights(
    @JsonProperty("outbounds")
    val outbounds: List<FlightsDetails> = listOf(),

    @JsonProperty("inbounds")
    val inbounds: List<FlightsDetails> = listOf()
)
