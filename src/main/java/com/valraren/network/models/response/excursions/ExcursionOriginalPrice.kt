/*
 * Jackson maps a title and value string pair; neither has a default.
 */
package com.valraren.network.models.response.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionOriginalPrice(
    @JsonProperty("title") val title: String,
    @JsonProperty("value") val value: String
)
