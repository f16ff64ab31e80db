/*
 * Maps a JSON object whose required code and name strings must both be present.
 */
package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty

data class HolidayRecentSearchAirport(
    @JsonProperty(required = true, value = "code") val code: String,
    @JsonProperty(required = true, value = "name") val name: String
)
