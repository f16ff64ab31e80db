/*
 * Describes one date in a flight-options response, with its price, selection flags, paging
 * counters and that date's options.
 */
package com.valraren.network.models.response.jalbelia.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * The flags, price and three paging counters are marked required, while date, isoDate and options
 * are not, though every property is non-null.
 */
data class Date(
    @JsonProperty( "date") val date: String,
    @JsonProperty("isoDate") val isoDate : String,
    @JsonProperty(required = true, value = "selected") val selected: Boolean,
    @JsonProperty(required = true,value = "clubOutboundInbound") val clubOutboundInbound: Boolean,
    @JsonProperty(required = true,value = "price") val price: PriceValue,
    @JsonProperty(required = true,value = "numberOfPages")val numberOfPages: Int,
    @JsonProperty(required = true,value = "currentPage") val currentPage: Int,
    @JsonProperty(required = true,value = "resultsPerPage") val resultsPerPage: Int,
    @JsonProperty("options") val options: List<Option>
)
