/*
 * Binds one subsection from JSON with Jackson: key and title are required, and every other field,
 * including the lists of rooms, boards, transfers, seats, luggage, flights and price breakdowns,
 * is null when absent.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON names transfer and flight are singular, though each holds a list.
 */
data class Subsection(
    @JsonProperty("buttonText")
    val buttonText: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("key", required = true)
    val key: String,
    @JsonProperty("title", required = true)
    val title: String,
    @JsonProperty("priority")
    val priority: Int? = null,
    @JsonProperty("rooms")
    val rooms: List<Room>? = null,
    @JsonProperty("boards")
    val boards: List<Board>? = null,
    @JsonProperty("transfer")
    val transfers: List<Transfer>? = null,
    @JsonProperty("seats")
    val seats: List<Seat>? = null,
    @JsonProperty("luggage")
    val luggage: List<Luggage>? = null,
    @JsonProperty("flight")
    val flights: List<Flight>? = null,
    @JsonProperty("priceBreakDown")
    val priceBreakDown: List<PriceBreakDown>? = null,
    @JsonProperty("priceBreakDownInfo")
    val priceBreakDownInfo: PriceBreakDownInfo? = null
)
