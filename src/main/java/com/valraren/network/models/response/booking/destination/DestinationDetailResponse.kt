/*
 * Carries one destination's detail as Jackson maps it from JSON: info entries, a type string, a
 * map coordinate, a carousel, text sections and a brochure.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.common.text.TextContentResponse

/**
 * Only destinationType is non-null, and only brochure has a default, so Kotlin callers may omit
 * just that one.
 */
data class DestinationDetailResponse (
    @JsonProperty("destinationInfo") var destinationInfo: List<DestinationInfoResponse>?,
    @JsonProperty("destinationType") var destinationType: String,
    @JsonProperty("destinationMap") var destinationMap: Coordinate?,
    @JsonProperty("carousel") var carousel: CarouselResponse?,
    @JsonProperty("infoSections") var infoSections: List<TextContentResponse>?,
    @JsonProperty("brochure") var brochure: BrochureResponse? = null
)
