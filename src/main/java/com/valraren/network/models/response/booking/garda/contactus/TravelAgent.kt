/*
 * Holds a travel agent's name, number and address mapped from JSON keys of the same names.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property defaults to null, so an instance can be built with any subset of them.
 */
data class TravelAgent(
    @JsonProperty("agentName") val agentName: String? = null,
    @JsonProperty("agentNumber") val agentNumber: String? = null,
    @JsonProperty("agentAddress") val agentAddress: AgentAddress? = null
)
