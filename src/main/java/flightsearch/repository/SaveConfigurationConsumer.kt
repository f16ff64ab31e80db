/*
 * Consumer that stores each emitted flight search configuration through
 * FlightSearchRepository.saveConfiguration under the country captured at construction.
 */
package flightsearch.repository

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import functions.ActionConsumer

class SaveConfigurationConsumer(
    private val flightSearchRepository: FlightSearchRepository,
    private val country: String,
    private val mode: Int,
) : ActionConsumer<Any> {

    /**
     * A value that is not a FlightSearchConfigurationResponse throws ClassCastException from the
     * cast.
     */
    override fun accept(configuration: Any) {
        flightSearchRepository.saveConfiguration(configuration as FlightSearchConfigurationResponse, country)
    }
}
