/*
 * Jackson-mapped review with image, text, numeric value and provider code.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only image and text are non-nullable.
 */
data class Review(
    @JsonProperty("image")
    val image: String,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("value")
    val value: Float?,
    @JsonProperty("providerCode")
    val providerCode: String?
)
