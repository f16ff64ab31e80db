/*
 * Top-level JSON response for a destination's details, combining basic info blocks, interests,
 * location and shared recommendation and excursion-carousel models.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationRecommendations

/**
 * Only basicInfo is marked required, and it is a list, so several blocks can arrive; every other
 * section is nullable.
 */
data class DestinationDetailsResponse(
    @JsonProperty("basicInfo", required = true) val basicInfo: List<DestinationBasicInfo>,
    @JsonProperty("website") val website: String?,
    @JsonProperty("recommendations") val recommendations: DestinationRecommendations?,
    @JsonProperty("interests") val interests: DestinationInterests?,
    @JsonProperty("address") val address: String?,
    @JsonProperty("location") val location: DestinationLocation?,
    @JsonProperty("excursionCarousel") val excursionCarousel: DestinationExcursionCarousel?
)
