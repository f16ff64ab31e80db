/*
 * Builds destination labels from BookingDestinationResponse lists by pairing a region, airport or
 * resort name with a country name. joinNames drops null parts and joins the rest with the default
 * comma separator. getDestinationName reads only the first response, while findRegionName scans
 * all of them.
 */
package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.tda.landetec.extensions.hasMultipleItems
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.models.booking.destination.mappers.DestinationRegionDtoMapper
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName
import com.valraren.tda.data.models.booking.destination.mappers.getId
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

class DestinationNameResolverImpl : DestinationNameResolver {

    fun BookingDestinationResponse.getFirstDestinationName(): String? =
        this.destinationInfos?.firstOrNull()?.name

    /**
     * Returns an empty string, not null, when both parts are null, which is why callers test for
     * blank results.
     */
    fun joinNames(first: String?, second: String?): String = listOfNotNull(first, second).joinToString()

    override fun hasDestinations(entity: BookingEntity): Boolean = entity.destinations.hasMultipleItems()

    override fun getDestinationName(
        bookingType: BookingType?,
        destinations: List<BookingDestinationResponse>?
    ): String? {
        return when {
            // Flight-only bookings are checked first, so a null or empty list yields null here
            // too; the label puts the first region detail's name before the first destination info
            // name.
            bookingType == BookingType.FLIGHTONLY -> {
                destinations
                    ?.firstOrNull()
                    ?.let { response ->
                        val destinationName = response.destinationInfos?.firstOrNull()?.name
                        val airportName = response.destinationRegions
                            ?.firstOrNull()
                            ?.regionDetails
                            ?.firstOrNull()
                            ?.destinationInfo
                            ?.firstOrNull()
                            ?.name
                        joinNames(airportName, destinationName)
                    }
            }

            // Other types use only the first response: the mapper's display name for its first
            // region, then its first destination info name.
            !destinations.isNullOrEmpty() -> {
                destinations.first().let { response ->
                    val beachName = response.destinationRegions
                        ?.firstOrNull()
                        ?.let { DestinationRegionDtoMapper.getDisplayName(it) }
                    val countryName = response.getFirstDestinationName()
                    joinNames(beachName, countryName)
                }
            }

            else -> null
        }
    }

    override fun findRegionName(
        destinations: List<BookingDestinationResponse>?,
        regionId: String
    ): String? {
        return destinations
            ?.mapNotNull { response ->
                val countryName = response.getFirstDestinationName()
                // Because joinNames never returns null, resorts are searched only when regionInfo
                // itself is null; a regionInfo list with no case-insensitive id match gives just
                // the country name.
                val regionName = response.destinationRegions
                    ?.mapNotNull { regionResponse ->
                        regionResponse.regionInfo
                            ?.let { regionInfo ->
                                joinNames(
                                    regionInfo.firstOrNull { it.id.equals(regionId, ignoreCase = true) }?.name,
                                    countryName
                                )
                            }
                            ?: regionResponse.resorts
                                ?.firstOrNull { it.getId().equals(regionId, ignoreCase = true) }
                                ?.let { joinNames(it.getDestinationName(), countryName) }
                    }
                    ?.firstOrNull()
                // With no usable region the country name is used; if that is null, mapNotNull
                // drops it. The first non-blank label across responses wins, else the result is
                // null.
                if (regionName.isNullOrBlank()) countryName else regionName
            }
            ?.firstOrNull { it.isNotBlank() }
    }
}
