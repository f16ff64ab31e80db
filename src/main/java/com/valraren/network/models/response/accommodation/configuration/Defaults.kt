package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both counts are unchecked Ints, so zero or negative values are kept as parsed. baseDeepLinkUrl is
 * the web page of the search's results, as in the holiday and flight search configurations' defaults.
 */
data class Defaults(
    @JsonProperty("adults")
    val adults: Int,
    @JsonProperty("nonAdults")
    val nonAdults: Int,
    @JsonProperty("baseDeepLinkUrl")
    val baseDeepLinkUrl: String = ""
)
