/*
 * Jackson-mapped holiday search defaults: a base deep-link URL and the starting adult and
 * non-adult counts.
 */
package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

data class Defaults(
    @JsonProperty("baseDeepLinkUrl") var baseDeepLinkUrl: String? = null,
    @JsonProperty("adults") var adults: Int = 0,
    @JsonProperty("nonAdults") var nonAdults: Int = 0,
)
