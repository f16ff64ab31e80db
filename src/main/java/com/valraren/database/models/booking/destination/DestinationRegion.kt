/*
 * Groups a region's info entries with its detail and resort lists, each bound to the JSON key of
 * the same name.
 */
package com.valraren.database.models.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every list defaults to null, so an absent key leaves that list null, not empty.
 */
data class DestinationRegion(
    @JsonProperty("regionInfo") var regionInfo: List<DestinationInfo>? = null,
    @JsonProperty("regionDetails") var regionDetails: List<DestinationDetail>? = null,
    @JsonProperty("resorts") var resorts: List<DestinationDetail>? = null
)
