/*
 * Jackson model of one during-your-flight entry: a title, target and image URL, plus an optional
 * string-to-string params map.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defaults of empty strings and null let an instance be built in code with no arguments.
 */
data class DuringYourFlight(
    @JsonProperty(required = true, value = "title") val title: String = "",
    @JsonProperty(required = true, value = "target") val target: String = "",
    @JsonProperty(required = true, value = "imageUrl") val imageUrl: String = "",
    @JsonProperty(required = false, value = "params") val params: Map<String,String>? = null,
)
