/*
 * One RxJava Function covers two steps, chosen by the constructor int. Type 0 takes a
 * configuration and cached form pair, builds a request with requestMapper and returns whatever
 * service.searchFlights gives. Any other type takes a FlightSearchResponse and turns one side of
 * it into a tree: FlightSearchRawContent groups hold subgroups, which hold FlightSearchRawAirport
 * items, and each level is sorted by its comparator. The input is Any and is cast without checks,
 * so a mismatched object for the type throws ClassCastException. pickerType decides which cached
 * field is cleared and which side of the response is read.
 */
package app.search.dispatch

import app.flightsearch.FlightSearchRawAirport
import app.flightsearch.FlightSearchRawContent
import app.flightsearch.SearchState
import com.valraren.network.models.response.search.flight.Airport
import com.valraren.network.models.response.search.flight.AirportGroup
import com.valraren.network.models.response.search.flight.AirportSubGroup
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.components.search.flight.dorvevan.mappers.AirportComparator
import com.valraren.tda.components.search.flight.dorvevan.mappers.AirportGroupComparator
import com.valraren.tda.components.search.flight.dorvevan.mappers.AirportSubGroupComparator
import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import io.reactivex.functions.Function

/**
 * Searches flights for the airport picker, or maps the search response into sorted
 * airport groups, subgroups and airports, depending on [type].
 */
@Suppress("ComplexCondition")
class FlightAirportFunction(
    private val mappers: FlightSearchMappers,
    private val pickerType: FlightSearchDorveVanType,
    private val type: Int
) : Function<Any, Any?> {
    override fun apply(obj: Any): Any? {
        return when (type) {
            0 -> {
                // Type arguments are erased, so only the Pair itself is checked here.
                obj as Pair<FlightSearchConfigurationModel, FlightSearchLatestFormEntity>
                val (config, cache) = obj
                mappers.run {
                    // The field being picked is sent as null while the other is kept. For example,
                    // with DEPARTURE_AIRPORT and a cache holding flightFrom A and flightTo B, the
                    // request gets (null, B). RETURN_AIRPORT gives (A, null), and any other picker
                    // type sends both.
                    requestMapper.map(
                        if (pickerType == FlightSearchDorveVanType.DEPARTURE_AIRPORT) {
                            null
                        } else {
                            cache.flightFrom
                        },
                        if (pickerType == FlightSearchDorveVanType.RETURN_AIRPORT) {
                            null
                        } else {
                            cache.flightTo
                        },
                        cache.dateFrom,
                        cache.oneWay,
                        cache.dateTo,
                        cache.passengerList ?: emptyList(),
                        config.defaultValues
                    )
                        .let {
                            service.searchFlights(it)
                        }
                }
            }
            else -> {
                obj as FlightSearchResponse
                // Any picker type other than DEPARTURE_AIRPORT reads the flightTo side.
                val airportGroups = if (pickerType == FlightSearchDorveVanType.DEPARTURE_AIRPORT) {
                    obj.flightFrom
                } else {
                    obj.flightTo
                }
                // Null groups make the whole result null, and null subgroups leave that group's
                // children null. Airports are read without a null check. Each list is sorted
                // before it is mapped, so the output order follows the comparators.
                airportGroups
                    ?.sortedWith(AirportGroupComparator())
                    ?.map { group ->
                        FlightSearchRawContent(
                            group.groupId,
                            group.groupName,
                            group.groupPriority,
                            SearchState.Group,
                            group.subgroups
                                ?.sortedWith(AirportSubGroupComparator())
                                ?.map { subgroup ->
                                    FlightSearchRawContent(
                                        subgroup.subgroupId,
                                        subgroup.subgroupName,
                                        subgroup.subgroupPriority,
                                        SearchState.Subgroup,
                                        airports = subgroup.airports
                                            .sortedWith(AirportComparator())
                                            .map { airport ->
                                                FlightSearchRawAirport(
                                                    airport.id,
                                                    airport.name,
                                                    airport.synonym,
                                                    airport.available,
                                                    airport.priority,
                                                    airport.countryCode,
                                                    airport.countryName,
                                                    airport.distance,
                                                    airport.latitude,
                                                    airport.longitude
                                                )
                                            }
                                    )
                                }
                        )
                    }
            }
        }
    }
}
