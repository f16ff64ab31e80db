/*
 * Jackson-bound media item holding a type string and a URL.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class MediaNetwork(
    @JsonProperty("type") val type: String,
    @JsonProperty("url") val url: String,
)
