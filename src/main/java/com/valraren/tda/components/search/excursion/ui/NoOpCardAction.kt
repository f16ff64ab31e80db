package com.valraren.tda.components.search.excursion.ui

import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

/**
 * Stateless placeholder for card callbacks; the card model passed in is ignored.
 */
internal object NoOpCardAction : (ExcursionsCardUIModel) -> Unit {
  override fun invoke(excursionsCardUIModel: ExcursionsCardUIModel) {
    // This action when triggered - do nothing.
  }
}
