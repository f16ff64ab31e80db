package app.search.dispatch

import com.valraren.tda.components.search.flight.dorvevan.mappers.MapperStability
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchConfigurationMapper
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestMapper
import flightsearch.repository.FlightSearchRepository

/**
 * Flight Search mapper classes
 */
class FlightSearchMappers(
    val service: FlightSearchRepository,
    val requestMapper: FlightSearchRequestMapper,
    val responseMapper: FlightSearchConfigurationMapper,
    val airportMapper: MapperStability
)
