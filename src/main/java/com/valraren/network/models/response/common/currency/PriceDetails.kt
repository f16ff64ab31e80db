package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents pricing details.
 *
 * @property currency Object that contains the currency to be used to display the prices.
 * @property prices A list of prices details.
 */
data class PriceDetails(
    @JsonProperty(required = true, value = "currency")
    val currency: Currency,

    @JsonProperty(required = true, value = "prices")
    val prices: List<Price>,

    ) {
    /**
     * The list prints as [Price(...), ...], and an empty list shows as []; the currency uses its
     * generated data class text.
     */
    override fun toString(): String {
        return "PriceDetails(currency=$currency, prices=$prices)"
    }
}
