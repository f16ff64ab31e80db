/*
 * Maps pickup JSON fields to a text format, a list of item strings and a title that may be null.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationPickupInfo(
    @JsonProperty("textFormat")
    val textFormat: String,
    @JsonProperty("items")
    val items: List<String>,
    @JsonProperty("title")
    val title: String?
)
