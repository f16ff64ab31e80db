/*
 * Maps the same destination JSON keys as BookingDestination, plus an optional brochure.
 */
package com.valraren.database.models.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Coordinate
import com.valraren.database.models.TextContent
import com.valraren.database.models.booking.Carousel

/**
 * Only brochure has a default, so every other argument must be given when constructing, and
 * destinationType is the one non-nullable field.
 */
data class DestinationDetail(

    @JsonProperty("destinationInfo")
    var destinationInfo: List<DestinationInfo>?,

    @JsonProperty("destinationType")
    var destinationType: String,

    @JsonProperty("destinationMap")
    var destinationMap: Coordinate?,

    @JsonProperty("carousel")
    var carousel: Carousel?,

    @JsonProperty("infoSections")
    var infoSections: List<TextContent>?,

    @JsonProperty("brochure")
    var brochure: Brochure? = null
)
