package com.valraren.tda.data.models.booking.destination

import com.valraren.database.models.booking.destination.DestinationDetail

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
