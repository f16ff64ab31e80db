/*
 * For one raw section, keeps only the airports of each child that match the query and converts
 * them to UI models, adding no headers; null children or airport lists count as empty.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchRawContent
import app.flightsearch.FlightSearchUiModel

internal class QueryGroupFlattener(private val query: String) : (FlightSearchRawContent) -> List<FlightSearchUiModel> {

    override fun invoke(content: FlightSearchRawContent): List<FlightSearchUiModel> =
        content
            .children
            .orEmpty()
            .flatMap { child ->
                child.airports
                    .orEmpty()
                    .asSequence()
                    .filter(QueryMatchPredicate(query))
                    .map(QueryContentMapper(query))
            }
}
