/*
 * Reload callback that hides the card state, then runs a refreshing load not counted as first.
 */
package com.valraren.tda.components.highlights.viewmodel

import highlights2.ErrorState2

internal class ReloadAction(
    private val viewModel: HighlightsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.cardsState.value = ErrorState2.Hidden
        viewModel.loadHighlights(true)
    }
}
