/*
 * One decoded multi-select option; JSON name maps to title, and every property is nullable.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

data class MultiSelectItemNetwork(
    @JsonProperty("id")
    val id: String?,
    @JsonProperty("name")
    val title: String?,
    @JsonProperty("numberOfResults")
    val numberOfResults: Int?
)
