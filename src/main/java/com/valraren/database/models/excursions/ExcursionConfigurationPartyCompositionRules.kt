/*
 * Holds the limits on a booking party's size and mix: party and per-group maximums, per-adult
 * infant and child ratios, minimum adults, and age ceilings for infants and children, each a
 * non-null integer from its same-named JSON key.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationPartyCompositionRules(
    @JsonProperty("maxParty") val maxParty: Int,
    @JsonProperty("maxAdults") val maxAdults: Int,
    @JsonProperty("maxNonAdults") val maxNonAdults: Int,
    @JsonProperty("infantMaxAge") val infantMaxAge: Int,
    @JsonProperty("childrenMaxAge") val childrenMaxAge: Int,
    @JsonProperty("maxInfantPerAdult") val maxInfantPerAdult: Int,
    @JsonProperty("maxChildrenPerAdult") val maxChildrenPerAdult: Int,
    @JsonProperty("minAdultsPerBooking") val minAdultsPerBooking: Int,
    @JsonProperty("minAdultsPerInfant") val minAdultsPerInfant: Int,
)
