package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a tile in the trip dashboard.
 *
 * @property name The name of the tile.
 * @property icon The icon for the tile.
 * @property target The target of the tile.
 */
data class TileResponse(
    @JsonProperty("icon")
    val icon: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("target")
    val target: String
)
