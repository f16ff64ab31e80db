/*
 * Models one review of a search result as read from JSON by Jackson, with each property bound to
 * the JSON key named in its @JsonProperty annotation.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and defaults to null, so the object can be built with any subset of
 * fields.
 */
data class ReviewNetwork(
    @JsonProperty("providerCode") val providerCode: String? = null,
    @JsonProperty("providerName") val providerName: String? = null,
    @JsonProperty("scaleMin") val scaleMin: Int? = null,
    @JsonProperty("scaleMax") val scaleMax: Int? = null,
    @JsonProperty("value") val value: Float? = null,
    @JsonProperty("reviewCount") val reviewCount: Int? = null,
    @JsonProperty("reviewLink") val reviewLink: String? = null,
    @JsonProperty("image") val image: String? = null,
    @JsonProperty("text") val text: String? = null

)
