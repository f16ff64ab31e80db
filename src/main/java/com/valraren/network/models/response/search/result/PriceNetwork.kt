package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A price per person and in total.
 */
data class PriceNetwork(
    @JsonProperty("perPerson")
    val perPerson: PriceInfoNetwork? = null,
    @JsonProperty("total")
    val total: PriceInfoNetwork? = null
)
