package com.valraren.tda.components.search.excursion.ui

import com.valraren.tda.ui.results.SortingItemUiModel

/**
 * Placeholder for sorting option callbacks; the selected sorting item is ignored entirely.
 */
internal object NoOpResultsSortAction : (SortingItemUiModel) -> Unit {
  override fun invoke(it: SortingItemUiModel) {
    // This action when triggered - do nothing.
  }
}
