/*
 * Top-level search reply holding a search result and a link.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key searchResult binds to the property named response.
 */
data class ZendeRaResultResponse(
    @JsonProperty("searchResult")
    var response: SearchResult? = null,

    @JsonProperty("link")
    var link: String? = null
)
