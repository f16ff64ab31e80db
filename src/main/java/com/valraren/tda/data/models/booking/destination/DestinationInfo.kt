package com.valraren.tda.data.models.booking.destination

/**
 * contains information about the resort/region
 *
 * @property name name of the region.
 * @property id identifies of the region
 */
data class DestinationInfo(
    var name: String?,
    var id: String?
)
