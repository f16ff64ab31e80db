package com.valraren.network.models.response.common.sort

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Representation of sort option.
 */
data class SortOption(
    @JsonProperty("isDefault")
    val default: Boolean? = null,
    @JsonProperty("id")
    val id: String = "",
    @JsonProperty("name")
    val name: String = ""
)
