/*
 * Carries a season option's text, marked required in the JSON, and whether that option is
 * selected.
 */
package com.valraren.network.models.response.search.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class SeasonSelector(
    @JsonProperty(value = "text", required = true)
    val text: String,
    @JsonProperty(value = "selected")
    val selected: Boolean
)
