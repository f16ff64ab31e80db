package com.valraren.tda.components.highlights.viewmodel

import highlightsstate.CardsState

internal class ReloadAction(
    private val viewModel: HighlightsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        // Cards are hidden before reloading with refreshing set to true.
        viewModel.cardsState.value = CardsState.Hidden
        viewModel.loadHighlights(true)
    }
}
