/*
 * Top-level Jackson model of a destination details payload. It combines basic info blocks,
 * interests and location with the shared recommendation and excursion carousel types.
 */
package com.valraren.database.models.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.destinations.common.DestinationExcursionCarousel
import com.valraren.database.models.destinations.common.DestinationRecommendations

/**
 * Only basicInfo is marked required, and it may hold several blocks. Every other section is
 * nullable, so readers must handle each one being absent.
 */
data class DestinationDetailsResponse(

    @JsonProperty(value = "basicInfo", required = true)
    val basicInfo: List<DestinationBasicInfo>,

    @JsonProperty(value = "website")
    val website: String?,

    @JsonProperty(value = "recommendations")
    val recommendations: DestinationRecommendations?,

    @JsonProperty(value = "interests")
    val interests: DestinationInterests?,

    @JsonProperty(value = "address")
    val address: String?,

    @JsonProperty(value = "location")
    val location: DestinationLocation?,

    @JsonProperty(value = "excursionCarousel")
    val excursionCarousel: DestinationExcursionCarousel?
)
