/*
 * Converts one raw airport into a UI model by passing the search query to its toModel conversion.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchRawAirport
import app.flightsearch.FlightSearchUiModel
import model.mapping.toModel

internal class QueryContentMapper(private val query: String) : (FlightSearchRawAirport) -> FlightSearchUiModel {

    override fun invoke(rawContent: FlightSearchRawAirport): FlightSearchUiModel =
        rawContent.toModel(query)
}
