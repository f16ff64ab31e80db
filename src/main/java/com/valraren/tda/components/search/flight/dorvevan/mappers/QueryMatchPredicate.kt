/*
 * Tests whether a raw airport matches the query by word-matching the lowercased query against the
 * airport's name, country name or synonym; the query is lowercased with the device locale on each
 * call.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchRawAirport
import convert.containsWord
import java.util.Locale

internal class QueryMatchPredicate(private val query: String) : (FlightSearchRawAirport) -> Boolean {

    override fun invoke(rawAirport: FlightSearchRawAirport): Boolean {
        val lowerCase = query.lowercase(Locale.getDefault())
        return rawAirport.name.containsWord(lowerCase)
                || rawAirport.countryName.containsWord(lowerCase)
                || rawAirport.synonym.containsWord(lowerCase)
                || rawAirport.countryName.containsWord(lowerCase)
    }

}
