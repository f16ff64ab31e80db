/*
 * Wraps the results object of a flight search, which may be null.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightSearchResultsResponse(
    @JsonProperty("searchResults")
    val searchResults: SearchResults?,
)
