/*
 * Holds one JSON media entry as a type string and URL.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Media(
    @JsonProperty("type") val type: String,
    @JsonProperty("url") val url: String
)
