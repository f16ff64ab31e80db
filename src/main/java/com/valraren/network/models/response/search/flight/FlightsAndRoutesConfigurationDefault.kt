/*
 * Holds the default adult and non-adult counts and a base deep-link URL; only the URL has no
 * default, so it must be present.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightsAndRoutesConfigurationDefault(
    @JsonProperty("baseDeepLinkUrl")
    val baseDeepLinkUrl: String,

    @JsonProperty("adults")
    val adults: Int = 0,

    @JsonProperty("nonAdults")
    val nonAdults: Int = 0,
)
