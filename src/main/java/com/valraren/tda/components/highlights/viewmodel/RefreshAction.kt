/*
 * Retry callback that runs a default highlights load, counted as a first load.
 */
package com.valraren.tda.components.highlights.viewmodel

internal class RefreshAction(
    private val viewModel: HighlightsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.loadHighlights()
    }
}
