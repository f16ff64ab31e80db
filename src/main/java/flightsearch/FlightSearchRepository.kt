/*
 * Gathers the flight search dependencies that FlightSearchFunction reads from its fields.
 * toRequestData turns a saved form, or no form, into request data through the request mapper.
 * observeSeasonSelectorEnabled derives a Boolean LiveData from the season selector config stored
 * for the flight search module.
 */
package flightsearch

import androidx.arch.core.util.Function
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import annotations.NonNull2
import app.date.DateUtilsProvider
import app.search.holiday.SeasonSelectorWrapper
import app.search.seasons.SeasonSelectorRepository
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.tda.R
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchConfigurationMapper
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestMapper
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import flightsearch.repository.FlightSearchRepository as FlightSearchApi
import search.flight.util.FlightSearchHelper

@StabilityInferred(parameters = 0)
class FlightSearchRepository(
    @param:NonNull2 val flightSearchApi: FlightSearchApi,
    @param:NonNull2 val seasonSelectorRepository: SeasonSelectorRepository,
    @param:NonNull2 val flightSearchDateMapper: DateUtilsProvider,
    @param:NonNull2 val flightSearchLocalSource: FlightSearchHelper,
    @param:NonNull2 val configurationMapper: FlightSearchConfigurationMapper,
    @param:NonNull2 val requestMapper: FlightSearchRequestMapper,
    @param:NonNull2 val stringProvider: StringProvider,
) {

    /**
     * A null form yields a request with no airports, oneWay false, passengers an empty list and no
     * default values. The third and fifth arguments are always null.
     */
    fun toRequestData(form: FlightSearchLatestFormEntity?): FlightSearchRequestData {
        // Positional arguments: origin, destination, null, oneWay, null, passengers, default
        // values; reordering them changes the request.
        return requestMapper.map(
            form?.flightFrom,
            form?.flightTo,
            null,
            form?.oneWay ?: false,
            null,
            form?.passengerList ?: emptyList(),
            form?.defaultConfigurations?.defaultValues,
        )
    }

    @NonNull2
    fun observeSeasonSelectorEnabled(): LiveData<Boolean> {
        // The config key is a string resource resolved at call time, and every config emission is
        // mapped through the negation below.
        return Transformations.map(
            seasonSelectorRepository.observeConfig(stringProvider.getString(R.string.module_config_name_flight_search)),
            SeasonSelectorNegation(),
        )
    }

    /**
     * A missing entity or a null selected counts as enabled, so the result is false.
     */
    class SeasonSelectorNegation : Function<SeasonSelectorWrapper, Boolean> {
        override fun apply(input: SeasonSelectorWrapper): Boolean {
            val enabled = input.seasonSelectorEntity?.selected ?: true
            // Example: selected = false gives enabled = false, and the LiveData emits true.
            return !enabled
        }
    }
}
