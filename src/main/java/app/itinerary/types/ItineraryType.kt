package app.itinerary.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.itinerary.Itinerary

/**
 * a converter to convert object of type itinerary.
 */
class ItineraryType : ObjectJsonConverter<Itinerary>() {

    /**
     * Supplies the class the base converter works with for Itinerary.
     */
    override fun clazz(): Class<Itinerary> = Itinerary::class.java
}
