/*
 * Holds a hotel activity with its availability, which may be absent, and booking details that
 * default to null.
 */
package app.hotel.activity

import app.lanbero.HotelActivityDomain
import app.managebooking.ReservationDetails
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain

data class HotelGetActivityDomain(
    val activity: HotelActivityDomain,
    val availability: HotelActivityAvailabilityDomain?,
    val bookingDetails: ReservationDetails? = null,
)
