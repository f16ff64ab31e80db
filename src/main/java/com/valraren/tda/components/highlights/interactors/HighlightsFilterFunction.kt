/*
 * HighlightsInteractor uses this as a map step with index 0 to filter a booking's highlights. Any
 * index above 1 instead casts its input to a list and builds the destination output model with
 * true as its first argument.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInTreeNodesOutputModel
import highlights.applyMyMessagesFilter
import highlights2.HighlightsState
import io.reactivex.functions.Function

/**
 * Applies the my-messages filter to highlights, or wraps a destination list into an output model,
 * depending on [index].
 */
class HighlightsFilterFunction<T : Any, R>(
    private val shouldFilterCancelledBookings: Boolean,
    private val index: Int
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(highlightsState: T): R {
        return when (index) {
            // Indices 0 and 1 share this branch, and the constructor flag is handed unchanged to
            // the messages filter.
            0, 1 -> {
                (highlightsState as HighlightsState).applyMyMessagesFilter(
                    shouldFilterCancelledBookings
                )
            }
            else -> {
                ZendeRaDestinationSelectionInTreeNodesOutputModel(
                    true,
                    shouldFilterCancelledBookings,
                    highlightsState as List<Nothing>
                )
            }
        } as R
    }
}
