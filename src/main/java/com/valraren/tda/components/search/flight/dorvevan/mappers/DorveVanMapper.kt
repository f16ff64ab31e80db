/*
 * Turns raw airport sections into a flat list of UI models wrapped in a Single. Without a query,
 * each section child becomes a primary header followed by its airports, and the result is ready at
 * once. With a query, only matching airports are kept, available ones come first, and a blank
 * tertiary entry is inserted before the unavailable ones.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchRawContent
import app.flightsearch.FlightSearchUiModel
import app.flightsearch.SearchCategory
import io.reactivex.Single

/**
 * Maps raw airport content to UI models.
 * */
class DorveVanMapper {

    /**
     * Flattens the raw airport content; with a query, filters it and sorts it by availability.
     * */
    fun searchAirports(
        rawContent: List<FlightSearchRawContent>?,
        query: String?
    ): Single<List<FlightSearchUiModel>> =
        if (query.isNullOrEmpty()) {
            val flattenedContent = rawContent
                ?.asSequence()
                ?.flatMap(SectionFlattener)
                .orEmpty()
            Single.just(flattenedContent.toList())
        } else {
            // Built with create so the filtering, sorting and grouping run when the Single is
            // subscribed to, not when searchAirports is called.
            Single.create { emitter ->
                val flattenedContent: Sequence<FlightSearchUiModel> = rawContent
                    ?.asSequence()
                    ?.flatMap(QueryGroupFlattener(query))
                    .orEmpty()
                val sortedContent = flattenedContent
                    .sortedWith(GroupFlagComparator())
                val groupedContent = sortedContent.groupBy { contentModel ->
                    contentModel.isAvailable
                }
                val content = mutableListOf<FlightSearchUiModel>()
                val available = groupedContent[true]
                val notAvailable = groupedContent[false]
                if (!available.isNullOrEmpty()) {
                    content.addAll(available)
                }
                // Example: available A, C and unavailable B give A, C, separator, B; with no
                // unavailable match, no separator is added.
                if (!notAvailable.isNullOrEmpty()) {
                    // separator entry ahead of the unavailable airports
                    content.add(FlightSearchUiModel("", SearchCategory.Tertiary, ""))
                    content.addAll(notAvailable)
                }
                emitter.onSuccess(content)
            }
        }
}
