package app.itinerary.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.itinerary.ItineraryPassengers

/**
 * a converter to convert object of type itineraryPassengers.
 */
class ItineraryPassengersType : ObjectJsonConverter<ItineraryPassengers>() {
    /**
     * Supplies the class the base converter works with for ItineraryPassengers.
     */
    override fun clazz(): Class<ItineraryPassengers> = ItineraryPassengers::class.java
}
