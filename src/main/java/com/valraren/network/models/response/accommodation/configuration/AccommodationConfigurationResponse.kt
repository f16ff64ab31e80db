/*
 * Binds an accommodation configuration response via Jackson into three non-null sections, each
 * read from the JSON property of the same name.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class AccommodationConfigurationResponse(
    @JsonProperty("paxConfig")
    val paxConfig: PaxConfig,
    @JsonProperty("calendarConfig")
    val calendarConfig: CalendarConfig,
    @JsonProperty("searchResultsConfig")
    val searchResultsConfig: AccommodationSearchResultsConfig
)
