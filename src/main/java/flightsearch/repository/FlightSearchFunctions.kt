/*
 * Supplies the filter and mapping steps of the flight search repository's cached reads, with one
 * behaviour per mode integer. FlightSearchRepository uses modes 0 and 1 for configuration
 * (freshness test, then unwrap) and modes 3 and 4 for search responses. Mode 2 is the
 * configuration's error fallback. Inputs arrive as Any and are cast for each mode, so an entity of
 * the wrong type throws ClassCastException.
 */
package flightsearch.repository

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity
import app.search.dispatch.SearchCallbacks
import io.reactivex.functions.Predicate
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
class FlightSearchFunctions(
    private val flightSearchRepository: FlightSearchRepository,
    // Selects which step of the repository's cache pipelines this instance performs.
    private val mode: Int,
) : Function<Any, Any>, Predicate<Any> {

    override fun apply(entity: Any): Any = when (mode) {
        1 -> {
            // Mode 1 returns the response object stored in a cached config entity that has already
            // passed the mode 0 freshness test.
            val configuration = (entity as FlightSearchConfigEntity).response
            FlightSearchConfigurationResponse(
                configuration.maxParty,
                configuration.maxAdults,
                configuration.maxNonAdults,
                configuration.infantMaxAge,
                configuration.childrenMaxAge,
                configuration.maxInfantPerAdult,
                configuration.maxChildrenPerAdult,
                configuration.minAdultsPerBooking,
                configuration.minAdultsPerInfant,
                configuration.defaults,
            )
            configuration
        }
        2 -> {
            // Falls back to the remote configuration when no valid cached one exists.
            val country = flightSearchRepository.countryProvider.getUserId()
            SingleFlatMap(
                flightSearchRepository.configRepository.loadFlightSearchConfig(),
                SearchCallbacks(flightSearchRepository, country, 3) as Function<Any, SingleSource<Any>>,
            )
        }
        else -> (entity as FlightSearchResponseEntity).let {
            // Used as mode 4. Each field is read through a safe call, so an entity whose stored
            // response is null maps to a FlightSearchResponse with all six fields null.
            FlightSearchResponse(
                it.flightSearchResponse?.flightFrom,
                it.flightSearchResponse?.flightTo,
                it.flightSearchResponse?.departureDates,
                it.flightSearchResponse?.returnDates,
                it.flightSearchResponse?.startDateRange,
                it.flightSearchResponse?.endDateRange,
            )
        }
    }

    // Cached configurations stay valid for a day, cached search responses for half an hour.
    override fun test(entity: Any): Boolean = when (mode) {
        // The age check is strict: a config stamped at time t passes up to t + 86,399,999 ms and
        // fails from t + 86,400,000 ms, after which the pipeline falls back to a fresh load.
        // Search responses work the same way with 1,800,000 ms.
        0 -> (System.currentTimeMillis() - (entity as FlightSearchConfigEntity).timeStamp < 86400000L)
        else -> (System.currentTimeMillis() - (entity as FlightSearchResponseEntity).timeStamp < 1800000L)
    }
}
