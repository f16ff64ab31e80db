package com.valraren.tda.data.models.api.booking.accommodation

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation

/**
 * Identifies and names the accommodations of a booking. The unique data id is built the same way
 * as TransportUtils builds it for transports.
 */
class AccommodationUtils {

    /**
     * serviceId followed by segmentSequence with no separator; a missing part is written as
     * "null", as string templates do.
     */
    fun getUniqueDataId(accommodation: Accommodation): String {
        return "${accommodation.serviceId}${accommodation.segmentSequence}"
    }

    /**
     * The first accommodation whose unique data id or service id equals itemId, ignoring case;
     * null when the booking has no such accommodation.
     */
    fun getAccommodationByItemId(booking: Booking?, itemId: String?): Accommodation? {
        return booking?.productDetails?.accommodations?.firstOrNull {
            itemId.equals(getUniqueDataId(it), ignoreCase = true) ||
                itemId.equals(it.serviceId, ignoreCase = true)
        }
    }

    /**
     * The resort names of the accommodation joined with ", ", or "" when it has none.
     */
    fun getDestinationName(accommodation: Accommodation): String {
        return accommodation.resort.orEmpty().mapNotNull { it.name }.joinToString(", ")
    }
}
