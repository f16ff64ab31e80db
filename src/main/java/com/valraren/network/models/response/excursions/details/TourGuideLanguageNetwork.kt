/*
 * Binds a guide language's code and name from JSON; neither is nullable.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class TourGuideLanguageNetwork(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String,
)
