package app.itinerary.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.itinerary.ItineraryResponse

/**
 * a converter to convert object of type itineraryResponse.
 */
class ItineraryResponseType : ObjectJsonConverter<ItineraryResponse>() {
    /**
     * Supplies the class the base converter works with for ItineraryResponse.
     */
    override fun clazz(): Class<ItineraryResponse> = ItineraryResponse::class.java
}
