/*
 * Converts one raw airport into a UI model with no query, as used when sections are listed
 * unfiltered.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchRawAirport
import app.flightsearch.FlightSearchUiModel
import model.mapping.toModel

internal object RawContentMapper : (FlightSearchRawAirport) -> FlightSearchUiModel {

    override fun invoke(rawContent: FlightSearchRawAirport): FlightSearchUiModel =
        rawContent.toModel(null)
}
