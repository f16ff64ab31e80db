/*
 * Flattens one raw section into a list where each child contributes a primary header built from
 * its id and name, followed by all its airports converted without a query; null lists count as
 * empty.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchRawContent
import app.flightsearch.FlightSearchUiModel
import app.flightsearch.SearchCategory

internal object SectionFlattener : (FlightSearchRawContent) -> List<FlightSearchUiModel> {

    override fun invoke(content: FlightSearchRawContent): List<FlightSearchUiModel> =
        content
            .children
            .orEmpty()
            .flatMap { child ->
                listOf(
                    FlightSearchUiModel(child.id, SearchCategory.Primary, child.name)
                ) + child
                    .airports
                    .orEmpty()
                    .asSequence()
                    .map(RawContentMapper)
            }
}
