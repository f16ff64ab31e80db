/*
 * Groups a trip's departure date and airport with its outbound and inbound leg lists, all
 * optional.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The date stays an unparsed string, and the leg lists default to null, not empty.
 */
data class ItineraryNetwork(

    @JsonProperty("departureDate")
    val departureDate: String? = null,

    @JsonProperty("departureAirport")
    val departureAirport: String? = null,

    @JsonProperty("outbounds")
    val outbounds: List<OutboundNetwork>? = null,

    @JsonProperty("inbounds")
    val inbounds: List<InboundNetwork>? = null
)
