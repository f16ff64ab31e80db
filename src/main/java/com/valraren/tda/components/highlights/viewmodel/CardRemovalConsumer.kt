package com.valraren.tda.components.highlights.viewmodel

import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoException
import functions.ActionConsumer

/**
 * Opens a clicked card once the result for its recently viewed holiday is known.
 * [eventType] 0 handles a success, any other value handles an error.
 */
class CardRemovalConsumer(
    val viewModel: HighlightsViewModel,
    val card: BaseCardUIModel,
    val eventType: Int
) : ActionConsumer<Any> {

    /**
     * Handles the result of the operation.
     *
     * @param value:
     * - On success: triggers the [card] click navigation logic.
     * - On error: proceeds with navigation unless the error is a
     *   [RecentlyViewedPrideVoException].
     */
    override fun accept(value: Any) {
        // Both success and error open the card. Only a RecentlyViewedPrideVoException stops
        // navigation.
        when (eventType) {
            0 -> {
                // The success value is ignored.
                viewModel.highlightsClickHandler.onCardClicked(card)
            }

            else -> {
                if (value !is RecentlyViewedPrideVoException) {
                    viewModel.highlightsClickHandler.onCardClicked(card)
                }
            }
        }
    }
}
