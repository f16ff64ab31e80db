/*
 * Accepts an ExcursionsCardUIModel and discards it, so this card-consumer slot has no side
 * effects.
 */
package com.valraren.tda.components.search.excursion.ui.results

import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

internal object NoOpCardUiModelConsumer : (ExcursionsCardUIModel) -> Unit {
    override fun invoke(uiModel: ExcursionsCardUIModel) {
        // no-op
    }
}
