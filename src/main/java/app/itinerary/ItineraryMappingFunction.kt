/*
 * Converts either a network itinerary response or a stored itinerary entity into an Itinerary, and
 * serves as an RxJava mapping function. The sourceType fixed at construction decides which input
 * type is expected. In both branches the repository's mapper converts the booking, passengers and
 * sections, while the title is copied as it is.
 */
package app.itinerary

import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.tda.data.models.itinerary.Itinerary
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity
import io.reactivex.functions.Function

/**
 * Maps either a network response ([sourceType] 0) or a stored entity (any other [sourceType]) to an [Itinerary].
 */
class ItineraryMappingFunction(val repository: ItineraryRepository, val sourceType: Int) : Function<Any, Itinerary> {
    override fun apply(t: Any): Itinerary =
        when (sourceType) {
            0 -> {
                // If sourceType is 0 and the input is anything other than an ItineraryResponse,
                // this cast throws ClassCastException.
                val response: ItineraryResponse = t as ItineraryResponse
                repository.map.let { mapper ->
                    Itinerary(
                        title           = response.title,
                        booking         = mapper.mapBooking(response.booking),
                        passengers      = mapper.mapPassengers(response.passengers),
                        itinerarySections = mapper.mapSections(response.itinerary.itinerarySections)
                    )
                }
            }
            else -> {
                // The entity nests its data under itinerary, so each field sits one level deeper,
                // and sections come from i.itinerary.itinerary.
                val i: ItineraryEntity = t as ItineraryEntity
                repository.map.let { mapper ->
                    Itinerary(
                        title           = i.itinerary.title,
                        booking         = mapper.mapBooking(i.itinerary.booking),
                        passengers      = mapper.mapPassengers(i.itinerary.passengers),
                        itinerarySections = mapper.mapSections(i.itinerary.itinerary.itinerarySections)
                    )
                }
            }
        }
}
