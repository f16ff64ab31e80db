package app.checkin

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.hotel.utils.HotelUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

class AccommodationTextFactory(
    private val stringProvider: StringProvider,
    private val accommodationUtils: AccommodationUtils
) {

    /**
     * HotelUtils is referenced directly, not created or injected.
     */
    private val hotelUtils = HotelUtils
}
