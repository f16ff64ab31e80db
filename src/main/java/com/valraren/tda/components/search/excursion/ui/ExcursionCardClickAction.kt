/*
 * Wraps a card model and the screen's callbacks into a no-argument function that, when invoked,
 * passes that model to onCardClick.
 */
package com.valraren.tda.components.search.excursion.ui

import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.search.excursion.screenactions.ExcursionsResultsScreenActions

internal class ExcursionCardClickAction(
  private val screenActions: ExcursionsResultsScreenActions,
  private val model: ExcursionsCardUIModel
) : Function0<Unit> {
  override fun invoke() {
    screenActions.onCardClick(model)
  }
}
