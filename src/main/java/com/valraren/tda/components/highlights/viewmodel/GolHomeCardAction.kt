/*
 * On a forced refresh, clears the card loading state, passing the refreshing flag as the
 * force-refresh choice; ignores the pair.
 */
package com.valraren.tda.components.highlights.viewmodel

import kotlin.Pair

internal class GolHomeCardAction(
    private val isForceRefresh: Boolean,
    private val viewModel: HighlightsViewModel,
    private val refreshing: Boolean,
) : (Pair<*, *>) -> Unit {
    override operator fun invoke(pair: Pair<*, *>) {
        if (isForceRefresh) {
            viewModel.updateCardState(false, refreshing)
        }
    }
}
