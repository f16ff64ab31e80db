/*
 * Groups a region's info entries with DestinationDetailResponse lists for region details and
 * resorts.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three lists default to null, so Kotlin callers may omit any of them.
 */
data class DestinationRegionResponse (
    @JsonProperty("regionInfo") var regionInfo: List<DestinationInfoResponse>? = null,
    @JsonProperty("regionDetails") var regionDetails: List<DestinationDetailResponse>? = null,
    @JsonProperty("resorts") var resorts: List<DestinationDetailResponse>? = null
)
