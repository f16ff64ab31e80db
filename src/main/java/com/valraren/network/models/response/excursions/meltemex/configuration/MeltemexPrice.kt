/*
 * Holds a retail price and a discount amount, both as MeltemexPriceDetails; only discountAmount
 * may be null.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexPrice(
    @JsonProperty("retailPrice")
    val retailPrice: MeltemexPriceDetails,
    @JsonProperty("discountAmount")
    val discountAmount: MeltemexPriceDetails?
)
