/*
 * Holds the box and text colour strings of the board banner, both bound by Jackson.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class BoardBanner(
    @JsonProperty("boxColor")
    val boxColor: String?,
    @JsonProperty("textColor")
    val textColor: String?
)
