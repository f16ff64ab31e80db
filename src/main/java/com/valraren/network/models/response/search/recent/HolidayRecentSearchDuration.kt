/*
 * Maps a JSON object carrying required, non-null id and name strings for deserialization.
 */
package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty

data class HolidayRecentSearchDuration(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = true, value = "name") val name: String
)
