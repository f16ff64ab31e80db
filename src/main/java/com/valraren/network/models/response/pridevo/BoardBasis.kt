/*
 * Holds one board basis entry read from JSON; isIncluded is bound to the "included" key and
 * defaults to false.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

data class BoardBasis(
    @JsonProperty("title")
    val title: String = "",

    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty("included")
    val isIncluded: Boolean = false
)
