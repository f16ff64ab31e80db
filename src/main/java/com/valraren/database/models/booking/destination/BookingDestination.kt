/*
 * Groups the JSON-mapped content of a bookable destination, where every part is optional and
 * defaults to null.
 */
package com.valraren.database.models.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Coordinate
import com.valraren.database.models.TextContent
import com.valraren.database.models.booking.Carousel

/**
 * Some property names differ from their JSON keys, such as map for destinationMap and
 * destinationRegions for regions, so renames must keep the annotations.
 */
data class BookingDestination(

    @JsonProperty("destinationInfo")
    var destinationInfos: List<DestinationInfo>? = null,

    @JsonProperty("regions")
    var destinationRegions: List<DestinationRegion>? = null,

    @JsonProperty("destinationType")
    var destinationType: String? = null,

    @JsonProperty("destinationMap")
    var map: Coordinate? = null,

    @JsonProperty("carousel")
    var carousel: Carousel? = null,

    @JsonProperty("infoSections")
    var infoSections: List<TextContent>? = null
)
