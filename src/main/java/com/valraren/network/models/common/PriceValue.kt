/*
 * Per-person and total amounts; either is null when absent from JSON.
 */
package com.valraren.network.models.common

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceValue(
    @JsonProperty("perPerson")
    val perPerson: Float? = null,
    @JsonProperty("total")
    val total: Float? = null,
)
