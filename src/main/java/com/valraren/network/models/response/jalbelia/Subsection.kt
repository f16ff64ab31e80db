/*
 * Holds one subsection of a section, which Jackson maps from JSON: a required key and title,
 * optional display text and priority, optional lists of rooms, boards, transfers, seats, luggage
 * and flights, and optional price breakdown data.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The transfers and flights properties read the singular JSON keys "transfer" and "flight"; any
 * list missing from the JSON stays null rather than empty.
 */
data class Subsection(
    @JsonProperty("buttonText") val buttonText: String? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty(required = true, value = "key") val key: String,
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty("priority") val priority: Int? = null,
    @JsonProperty("rooms") val rooms: List<Room>? = null,
    @JsonProperty("boards") val boards: List<Board>? = null,
    @JsonProperty("transfer") val transfers: List<Transfer>? = null,
    @JsonProperty("seats") val seats: List<Seat>? = null,
    @JsonProperty("luggage") val luggage: List<Luggage>? = null,
    @JsonProperty("flight") val flights: List<Flight>? = null,
    @JsonProperty("priceBreakDown") val priceBreakDown: List<PriceBreakDown>? = null,
    @JsonProperty("priceBreakDownInfo") val priceBreakDownInfo: PriceBreakDownInfo? = null
)
