/*
 * Nullable per-person and total price strings read from JSON, both defaulting to null.
 */
package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Price(
    @JsonProperty("perPerson")
    val perPerson: String? = null,
    @JsonProperty("total")
    val total: String? = null
)
