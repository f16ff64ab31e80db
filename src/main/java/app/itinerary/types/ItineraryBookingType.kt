package app.itinerary.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.itinerary.ItineraryBooking

/**
 * a converter to convert object of type itineraryBooking.
 */
class ItineraryBookingType : ObjectJsonConverter<ItineraryBooking>() {

    /**
     * Supplies the class the base converter works with for ItineraryBooking.
     */
    override fun clazz(): Class<ItineraryBooking> = ItineraryBooking::class.java
}
