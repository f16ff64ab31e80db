/*
 * Holds a deal banner's box and text colours as raw, unparsed, nullable strings.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class DealBannerNetwork(
    @JsonProperty("boxColor") var boxColor: String? = null,
    @JsonProperty("textColor") var textColor: String? = null
)
