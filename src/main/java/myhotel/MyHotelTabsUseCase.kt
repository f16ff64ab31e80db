package myhotel

import app.hotel.servicelevel2.HotelServiceLevelRepository
import app.remoteconfig2.FeatureSwitches
import checkin3.HotelCheckInRepository
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.utils.date.DateUtils

/**
 * Sources of the "my hotel" tabs of a booking: hotel check-in availability (behind its feature
 * switch), the hotel service level and the welcome info of the accommodation.
 */
class MyHotelTabsUseCase(
    val featureSwitch: FeatureSwitches,
    val checkInRepository: HotelCheckInRepository,
    val hotelServiceLevelRepository: HotelServiceLevelRepository,
    val accommodationProvider: AccommodationUtils,
    val dateFormatter: DateUtils,
) {

    /**
     * The unique data id of the accommodation matching [itemId]. Without a matching
     * accommodation, [itemId] itself is used (empty when null).
     */
    fun getItemId(booking: Booking, itemId: String?): String =
        accommodationProvider.getAccommodationByItemId(booking, itemId)
            ?.let { accommodationProvider.getUniqueDataId(it) }
            ?: itemId.orEmpty()

    /**
     * The id the hotel requests are correlated with: the service id of the accommodation matching
     * [itemId], or null when none matches.
     */
    fun getCorrelationId(booking: Booking, itemId: String?): String? =
        accommodationProvider.getAccommodationByItemId(booking, itemId)?.serviceId
}
