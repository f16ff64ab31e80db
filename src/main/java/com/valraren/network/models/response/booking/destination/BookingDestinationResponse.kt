/*
 * Gathers a booking destination read from JSON; every field, from regions to map and carousel, is
 * nullable and defaults to null.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.common.text.TextContentResponse

/**
 * Three property names differ from their JSON keys: destinationInfo, regions and destinationMap
 * fill destinationInfos, destinationRegions and map.
 */
data class BookingDestinationResponse(

    @JsonProperty("destinationInfo")
    var destinationInfos: List<DestinationInfoResponse>? = null,

    @JsonProperty("regions")
    var destinationRegions: List<DestinationRegionResponse>? = null,

    @JsonProperty("destinationType")
    var destinationType: String? = null,

    @JsonProperty("destinationMap")
    var map: Coordinate? = null,

    @JsonProperty("carousel")
    var carousel: CarouselResponse? = null,

    @JsonProperty("infoSections")
    var infoSections: List<TextContentResponse>? = null
)
