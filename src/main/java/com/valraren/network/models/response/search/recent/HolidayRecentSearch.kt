/*
 * Holds one recent holiday search read from JSON through Jackson. Only searchId, timestamp and
 * numberOfAdults are marked required, and every other property takes its default when it is not
 * passed to the constructor.
 */
package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Two JSON keys bind to properties with other names: flexible fills flexibility, and trips fills
 * isSeasonSelectorSelected. That flag defaults to false rather than null, yet its Boolean? type
 * still accepts an explicit null.
 */
data class HolidayRecentSearch(
    @JsonProperty(value = "searchId", required = true) val searchId: String,
    @JsonProperty(value = "timestamp", required = true) val timestamp: String,
    @JsonProperty(value = "departureAirports", required = false) val departureAirports: List<HolidayRecentSearchAirport>? = null,
    @JsonProperty(value = "destinations", required = false) val destinations: List<HolidayRecentSearchAirport>? = null,
    @JsonProperty(value = "departureDate", required = false) val departureDate: String? = null,
    @JsonProperty(value = "returnDate", required = false) val returnDate: String? = null,
    @JsonProperty(value = "flexible", required = false) val flexibility: HolidayRecentSearchFlexibility? = null,
    @JsonProperty(value = "duration", required = false) val duration: HolidayRecentSearchDuration? = null,
    @JsonProperty(value = "numberOfAdults", required = true) val numberOfAdults: Int,
    @JsonProperty(value = "childrenAges", required = false) val childrenAges: List<Int>? = null,
    @JsonProperty(value = "trips", required = false) val isSeasonSelectorSelected: Boolean? = false
)
