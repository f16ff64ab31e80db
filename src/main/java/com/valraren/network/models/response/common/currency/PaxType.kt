package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a type of passenger (pax) associated with a price.
 *
 * @property type Pax type describing the purchaser category associated with the price.
 */
data class PaxType(
    @JsonProperty(required = true, value = "type")
    val type: String,

) {
    /**
     * Gives the same text the data class would generate by default.
     */
    override fun toString(): String {
        return "PaxType(type=$type)"
    }
}
