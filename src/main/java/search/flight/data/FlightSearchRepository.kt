package search.flight.data

import app.search.pax.countAdults
import app.search.pax.countChildOrInfant
import app.search.pax.getChildAndInfantAges
import app.search.seasons.SeasonSelectorRepository
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.request.search.flight.FlightSearchResultsRequestData
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchConfigurationMapper
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestMapper
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Completable
import io.reactivex.Single
import search.flight.util.FlightSearchHelper

class FlightSearchRepository(
    val dataSource: flightsearch.repository.FlightSearchRepository,
    val configStore: SeasonSelectorRepository,
    val formMapper: FlightSearchHelper,
    val requestMapper: FlightSearchConfigurationMapper,
    val dateMapper: FlightSearchRequestMapper,
    val stringProvider: StringProvider
) {


    /**
     * Maps the loaded configuration and stores it on the form helper only on success; an error
     * leaves the helper's configuration unchanged. The form the screen reads from storage is then
     * stored from the configuration's defaults when none is stored yet (the upsert leaves a stored
     * form as it is).
     */
    fun loadConfiguration(): Single<FlightSearchConfigurationModel> =
        dataSource.loadConfiguration()
            .map { requestMapper.map(it) }
            .doOnSuccess { formMapper.configuration = it }
            .flatMap { model ->
                Completable.fromAction { dataSource.formDao.upsertSearch(formMapper.toStorageModel(model)) }
                    .toSingleDefault(model)
            }

    /**
     * Builds the request from the saved form, then returns the result web link, or an empty
     * string when there is none.
     */
    fun searchFlights(flightSearchFormEntity: FlightSearchLatestFormEntity): Single<String> {
        // The request is built eagerly, before the access token is requested
        val requestData = FlightSearchResultsRequestData(
            from = flightSearchFormEntity.flightFrom?.airportId.orEmpty(),
            to = flightSearchFormEntity.flightTo?.airportId.orEmpty(),
            departureAirportNames = flightSearchFormEntity.flightFrom?.airportName.orEmpty(),
            destinationAirportNames = flightSearchFormEntity.flightTo?.airportName.orEmpty(),
            departureDate = dateMapper.dateUtils.formatWithPattern(
                date = flightSearchFormEntity.dateFrom,
                format = TuiDateFormat.FORMAT_DATE
            ).orEmpty(),
            returnDate = dateMapper.dateUtils.formatWithPattern(
                date = if (!flightSearchFormEntity.oneWay) flightSearchFormEntity.dateTo else null,
                format = TuiDateFormat.FORMAT_DATE
            ).orEmpty(),
            isOneWay = flightSearchFormEntity.oneWay,
            isFlexible = false,
            numberOfAdults = flightSearchFormEntity.passengerList.orEmpty().countAdults(),
            numberOfChildren = flightSearchFormEntity.passengerList.orEmpty().countChildOrInfant(),
            childrenAges = flightSearchFormEntity.passengerList.orEmpty().getChildAndInfantAges()
        )
        // The results page endpoint answers with the web link of the results.
        return dataSource.api.getFlightSearchResultsPage(requestData)
            .map { it.searchResults?.webLink.orEmpty() }
    }

}
