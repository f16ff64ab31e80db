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
     * leaves the helper's configuration unchanged.
     */
    fun loadConfiguration(): Single<FlightSearchConfigurationModel> =
        dataSource.loadConfiguration()
            .map { requestMapper.map(it, stringProvider) }
            .doOnSuccess { formMapper.configuration = it }

    /**
     * Builds the request from the saved form, fetches a token, then returns the result web link,
     * or an empty string when there is none.
     */
    fun searchFlights(flightSearchFormEntity: FlightSearchLatestFormEntity): Single<String> {
        // The request is built eagerly, before the access token is requested
        val requestData = FlightSearchResultsRequestData(
            departureAirport = flightSearchFormEntity.flightFrom?.airportId.orEmpty(),
            destinationAirport = flightSearchFormEntity.flightTo?.airportId.orEmpty(),
            departureAirportName = flightSearchFormEntity.flightFrom?.airportName.orEmpty(),
            destinationAirportName = flightSearchFormEntity.flightTo?.airportName.orEmpty(),
            startDate = dateMapper.dateUtils.formatWithPattern(
                date = flightSearchFormEntity.dateFrom,
                format = TuiDateFormat.FORMAT_DATE
            ).orEmpty(),
            endDate = dateMapper.dateUtils.formatWithPattern(
                date = if (!flightSearchFormEntity.oneWay) flightSearchFormEntity.dateTo else null,
                format = TuiDateFormat.FORMAT_DATE
            ).orEmpty(),
            isOneWayGrid = flightSearchFormEntity.oneWay,
            isFlexDates = false,
            paxAdults = flightSearchFormEntity.passengerList.orEmpty().countAdults(),
            paxChildrenInfants = flightSearchFormEntity.passengerList.orEmpty().countChildOrInfant(),
            paxAges = flightSearchFormEntity.passengerList.orEmpty().getChildAndInfantAges()
        )
        // A token error fails the whole Single before any search call is made.
        return dataSource.remoteSource.accessToken()
            .flatMap {
                dataSource.flightsProxyApi.search(
                    it,
                    requestData
                )
            }
            .map { it.webLink.orEmpty() }
    }

}
