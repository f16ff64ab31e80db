/*
 * Consumer that caches each emitted flight search response under the request and country it was
 * built with.
 */
package flightsearch.repository

import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import functions.ActionConsumer

class SaveSearchResponseConsumer(
    private val flightSearchRepository: FlightSearchRepository,
    private val requestData: FlightSearchRequestData,
    private val country: String,
    private val mode: Int,
) : ActionConsumer<Any> {

    /**
     * The key is requestData.hashCode(), the same value searchFlights uses for its cache lookup,
     * so a later identical request can find this row within 30 minutes.
     */
    override fun accept(flightSearch: Any) {
        flightSearchRepository.saveSearchResponse(
            flightSearch as FlightSearchResponse, requestData.hashCode(), country,
        )
    }
}
