/*
 * Provides a card callback that discards its argument, usable wherever a card handler is optional.
 */
package com.valraren.tda.components.search.excursion.ui

import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

internal object NoOpCardModelAction : (ExcursionsCardUIModel) -> Unit {
  override fun invoke(excursionsCardUIModel: ExcursionsCardUIModel) {
    // This action when triggered - do nothing.
  }
}
