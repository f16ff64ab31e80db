/*
 * Jackson-bound A/B test settings; each property maps to the JSON key of the same name.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class AbTests(
    @JsonProperty("searchAndBookScreen")
    val searchAndBookScreen: String,
    @JsonProperty("searchResultsScreen")
    val searchResultsScreen: SearchResultsScreen?,
)
