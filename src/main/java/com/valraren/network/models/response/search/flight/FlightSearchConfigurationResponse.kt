/*
 * Holds the party-size limits, age cut-offs and per-adult ratios for flight search, plus nested
 * default counts.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * The root name applies only when the mapper wraps or unwraps root values; missing counts fall
 * back to 0, but defaults has no fallback.
 */
@JsonRootName("flightRoutesConfiguration")
data class FlightSearchConfigurationResponse(
    @JsonProperty("maxParty")
    val maxParty: Int = 0,

    @JsonProperty("maxAdults")
    val maxAdults: Int = 0,

    @JsonProperty("maxNonAdults")
    val maxNonAdults: Int = 0,

    @JsonProperty("infantMaxAge")
    val infantMaxAge: Int = 0,

    @JsonProperty("childrenMaxAge")
    val childrenMaxAge: Int = 0,

    @JsonProperty("maxInfantPerAdult")
    val maxInfantPerAdult: Int = 0,

    @JsonProperty("maxChildrenPerAdult")
    val maxChildrenPerAdult: Int = 0,

    @JsonProperty("minAdultsPerBooking")
    val minAdultsPerBooking: Int = 0,

    @JsonProperty("minAdultsPerInfant")
    val minAdultsPerInfant: Int = 0,

    @JsonProperty("defaults")
    val defaults: FlightsAndRoutesConfigurationDefault
)
