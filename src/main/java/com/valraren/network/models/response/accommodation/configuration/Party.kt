/*
 * Carries the booking party limits read from JSON: overall, adult and non-adult caps, infant and
 * child age ceilings, per-adult ratios, adult minimums, and the field names listed under
 * requiredFieldsForSearch.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each constructor parameter binds to the JSON key named in its annotation, which matches the
 * property name.
 */
data class Party(
    @JsonProperty("maxParty") val maxParty: Int,
    @JsonProperty("maxAdults") val maxAdults: Int,
    @JsonProperty("maxNonAdults") val maxNonAdults: Int,
    @JsonProperty("infantMaxAge") val infantMaxAge: Int,
    @JsonProperty("childrenMaxAge") val childrenMaxAge: Int,
    @JsonProperty("maxInfantPerAdult") val maxInfantPerAdult: Int,
    @JsonProperty("maxChildrenPerAdult") val maxChildrenPerAdult: Int,
    @JsonProperty("minAdultsPerBooking") val minAdultsPerBooking: Int,
    @JsonProperty("minAdultsPerInfant") val minAdultsPerInfant: Int,
    @JsonProperty("requiredFieldsForSearch") val requiredFieldsForSearch: List<String>
)
