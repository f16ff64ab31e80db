/*
 * Jackson-mapped model of a package's contents: rooms, board bases, flights, transfers and add-on
 * text.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.jalbelia.Transfer

/**
 * Rooms, board bases and flights default to empty values, while transfers defaults to null.
 */
data class PackageInclusions(
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("rooms")
    val rooms: List<Room> = emptyList(),
    @JsonProperty("boardBasis")
    val boardBasis: List<BoardBasis> = emptyList(),
    @JsonProperty("flights")
    val flights: Flights = Flights(),
    @JsonProperty("transfers")
    val transfers: List<Transfer>? = null,
    @JsonProperty("addOnText")
    val addOnText: String? = null
)
