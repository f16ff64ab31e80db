package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the pricing details associated with a purchase.
 *
 * @property paxType Pax type of purchaser the price is associated with.
 * @property price Amount of the charge in the currency indicated in the response.
 */
data class Price(
    @JsonProperty(required = true, value = "paxType")
    val paxType: PaxType,

    @JsonProperty(required = true, value = "price")
    val price: String,

) {
    /**
     * The nested pax type prints through its own toString, e.g. Price(paxType=PaxType(type=X),
     * price=10.00); price is printed as the raw string.
     */
    override fun toString(): String {
        return "Price(paxType=$paxType, price=$price)"
    }
}
