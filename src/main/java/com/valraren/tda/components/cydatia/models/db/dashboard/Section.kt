package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A stored section of the trip dashboard with its tiles, in the order the response gave them.
 */
data class Section(
    @JsonProperty("id")
    val sectionId: String,
    @JsonProperty("widgetsAvailable")
    val widgetsAvailable: List<String>?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("tiles")
    val tiles: List<Tile>
)
