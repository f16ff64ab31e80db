/*
 * Builds a display name and a combined identifier for a booking destination response, handing
 * per-region work to DestinationRegionDtoMapper. For the name, region data wins and the response's
 * own destination infos are the fallback. The identifier joins both sources.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse

object BookingDestinationDtoMapper {

    fun getDisplayName(bookingDestination: BookingDestinationResponse): String {
        val displayName = bookingDestination.destinationRegions?.firstOrNull()?.let {
            DestinationRegionDtoMapper.getDisplayName(it)
        }
        // falls back to the first destination info name when no region name is available
        return if (displayName.isNullOrEmpty()) {
            bookingDestination.destinationInfos?.firstOrNull()?.name.orEmpty()
        } else {
            displayName
        }
    }

    /**
     * Joins ids with no separator, infos first and then regions, so info ids "A" and "B" with one
     * region id "C" give "ABC".
     */
    fun getId(bookingDestination: BookingDestinationResponse): String {
        return StringBuilder().apply {
            bookingDestination.destinationInfos?.forEach { append(it.id) }
            val destinationRegions = bookingDestination.destinationRegions
            if (!destinationRegions.isNullOrEmpty()) {
                destinationRegions.forEach { destinationRegion ->
                    append(DestinationRegionDtoMapper.getId(destinationRegion))
                }
            }
        }.toString()
    }
}
