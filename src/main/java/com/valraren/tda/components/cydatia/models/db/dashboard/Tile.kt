package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A stored dashboard tile: its icon, its name and where it leads.
 */
data class Tile(
    @JsonProperty("icon")
    val icon: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("target")
    val target: String
)
