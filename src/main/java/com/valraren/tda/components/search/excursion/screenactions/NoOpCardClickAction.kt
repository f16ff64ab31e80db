/*
 * Supplies a card callback that ignores the card it receives, for places needing no click
 * handling.
 */
package com.valraren.tda.components.search.excursion.screenactions

import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

internal object NoOpCardClickAction : (ExcursionsCardUIModel) -> Unit {
  override fun invoke(excursionsCardUIModel: ExcursionsCardUIModel) {
    // This action when triggered - do nothing.
  }
}
