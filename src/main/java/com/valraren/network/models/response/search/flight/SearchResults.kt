/*
 * Holds the results web link, read from the weblink key and null when absent.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchResults(
    @JsonProperty("weblink")
    val webLink: String? = null,
)
