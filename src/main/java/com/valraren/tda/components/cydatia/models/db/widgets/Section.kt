package com.valraren.tda.components.cydatia.models.db.widgets

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One stored section of the trip dashboard widgets, in the order the response gave them.
 */
data class Section(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("widgets")
    val widgets: Widgets
)
