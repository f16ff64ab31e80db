package com.valraren.tda.data.utils

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

interface DestinationNameResolver {

    fun hasDestinations(entity: BookingEntity): Boolean

    /**
     * Returns null when no name can be built. The booking type decides which parts are combined.
     */
    fun getDestinationName(
        bookingType: BookingType?,
        destinations: List<BookingDestinationResponse>?
    ): String?

    /** Finds a display name for the given region ID in the given destinations.
     * Returns null if none is found. */
    fun findRegionName(
        destinations: List<BookingDestinationResponse>?,
        regionId: String
    ): String?
}
