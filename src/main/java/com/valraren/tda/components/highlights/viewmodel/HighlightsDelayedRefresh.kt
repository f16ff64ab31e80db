package com.valraren.tda.components.highlights.viewmodel

import io.reactivex.functions.Action

/**
 * An action that updates the card state of the view model when [shouldRefresh] is set.
 *
 * @property shouldRefresh Whether the refresh should occur.
 * @property viewModel The view model to update.
 * @property forceRefresh Whether the refresh should be forced.
 */
class HighlightsDelayedRefresh(
    val shouldRefresh: Boolean,
    val viewModel: HighlightsViewModel,
    val forceRefresh: Boolean
) : Action {

    /**
     * Triggers the ViewModel's card update if allowed.
     */
    override fun run() {
        // When shouldRefresh is false, running the task does nothing. The first argument to
        // updateCardState is always false here.
        if (shouldRefresh) {
            viewModel.updateCardState(false, forceRefresh)
        }
    }
}
