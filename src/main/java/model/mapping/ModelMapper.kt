package model.mapping

import app.flightsearch.FlightSearchRawAirport
import app.flightsearch.FlightSearchUiModel
import app.flightsearch.SearchCategory

/**
 * Every airport is tagged Secondary, and the selected IATA is passed through as given.
 */
fun FlightSearchRawAirport.toModel(currentSelectedIata: String?): FlightSearchUiModel {
    return FlightSearchUiModel(
        iata = id,
        isAvailable = available,
        category = SearchCategory.Secondary,
        airportName = name,
        locationName = countryName,
        currentSelectedIata = currentSelectedIata
    )
}
