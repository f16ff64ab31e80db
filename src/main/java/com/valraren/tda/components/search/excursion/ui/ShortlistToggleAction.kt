/*
 * Flips a card's shortlist state when invoked and then reports the card to a callback.
 */
package com.valraren.tda.components.search.excursion.ui

import androidx.compose.runtime.MutableState
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

internal class ShortlistToggleAction(
  private val model: ExcursionsCardUIModel,
  private val onClick: (ExcursionsCardUIModel) -> Unit,
  private val shortlisted: MutableState<Boolean>
): Function0<Unit> {
  override fun invoke() {
    shortlisted.value = !shortlisted.isShortlisted()
    model.isShortlisted = shortlisted.isShortlisted()
    // The model's flag is written before onClick runs, so the callback receives the updated value.
    onClick(model)
  }
}
