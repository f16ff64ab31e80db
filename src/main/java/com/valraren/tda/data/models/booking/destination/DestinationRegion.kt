package com.valraren.tda.data.models.booking.destination

/**
 * represents the detail of destination region
 *
 * @property regionInfo information about the regions
 * @property regionDetails details of region
 * @property resorts a list of destination detail which represents the resorts.
 */
open class DestinationRegion(
    var regionInfo: List<DestinationInfo>?,
    var regionDetails: List<DestinationDetail>?,
    var resorts: List<DestinationDetail>?,
)
