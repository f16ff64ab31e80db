/*
 * Holds a string provider, accommodation utilities and the HotelUtils object as internal members,
 * so code within the same module can reach all three through one instance.
 */
package app.checkin

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.hotel.utils.HotelUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

class AccommodationTextFactory(
    internal val stringProvider: StringProvider,
    internal val accommodationUtils: AccommodationUtils
) {

    internal val hotelUtils = HotelUtils
}
