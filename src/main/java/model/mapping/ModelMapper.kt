/*
 * Converts a raw airport result into a flight search UI model, always tagged Secondary, with the
 * currently selected IATA code carried as its query.
 */
package model.mapping

import app.flightsearch.FlightSearchRawAirport
import app.flightsearch.FlightSearchUiModel
import app.flightsearch.SearchCategory

fun FlightSearchRawAirport.toModel(currentSelectedIata: String?): FlightSearchUiModel {
    return FlightSearchUiModel(
        id = id,
        isAvailable = available,
        type = SearchCategory.Secondary,
        value = name,
        subValue = countryName,
        query = currentSelectedIata
    )
}
