/*
 * Bundles the booking, check-in availability, service level and welcome data gathered by
 * HotelTabsUseCase, so buildHotelTabList receives them as one value.
 */
package app.hotel.tabs

import app.hotel.servicelevel.HotelServiceLevelWrapper
import app.hotelcheckin.model.HotelCheckInAvailability
import app.welcome.TuiWelcomeWrapper
import com.valraren.network.models.response.booking.garda.Booking

internal data class HotelTabDataSources(
    val booking: Booking,
    val hotelCheckInAvailability: HotelCheckInAvailability,
    val hotelServiceLevel: HotelServiceLevelWrapper,
    val hotelTuiWelcome:  TuiWelcomeWrapper,
)
