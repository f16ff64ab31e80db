/*
 * Jackson-bound item describing what an excursion includes; the image may be absent or null.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class IncludedNetwork(
    @JsonProperty("included") val included: String,
    @JsonProperty("image") val image: String?,
    @JsonProperty("tag") val tag: String,
)
