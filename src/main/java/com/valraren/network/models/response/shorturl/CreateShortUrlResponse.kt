package com.valraren.network.models.response.shorturl

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response model after creating a short URL.
 *
 * @param shortUrl the url shortened
 */
data class CreateShortUrlResponse(
    @JsonProperty("shortlink")
    val shortUrl: String? = null
)
