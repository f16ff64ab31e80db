/*
 * Holiday search response mapped by Jackson; every field is nullable and defaults to null, so any
 * section may be missing.
 */
package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class ZendeRaResponse(
    @JsonProperty("flightsFrom") var flightsFrom: FlightsFrom? = null,
    @JsonProperty("destinationsList") var destinationsList: DestinationsList? = null,
    @JsonProperty("destinationsSearch") var destinationSearchList: List<DestinationSearch>? = null,
    @JsonProperty("departureDates") var departureDates: List<String>? = null,
    @JsonProperty("durations") var durations: List<DurationOption>? = null,
    @JsonProperty("startDate") var startDate: Date? = null,
    @JsonProperty("endDate") var endDate: Date? = null
)
