/*
 * Models one flight package from the response, pairing its id, price and selection flag with the
 * legs it covers.
 */
package com.valraren.network.models.response.jalbelia.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * Only multiLeg, price and selected are marked required to Jackson.
 */
data class Option(
    @JsonProperty(value = "packageId") val packageId: String,
    @JsonProperty(value = "multiLeg", required = true) val multiLeg: Boolean,
    @JsonProperty(value = "price", required = true) val price: PriceValue,
    @JsonProperty(value = "selected", required = true) val selected: Boolean,
    @JsonProperty(value = "legs") val legs: List<Leg>
)
