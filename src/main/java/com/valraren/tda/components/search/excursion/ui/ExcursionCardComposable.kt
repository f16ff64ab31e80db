/*
 * Renders an excursion card by passing all four of its inputs unchanged, in the same order, to
 * TitleRow.
 */
package com.valraren.tda.components.search.excursion.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

@Composable
internal fun ExcursionCardComposable(
  model: ExcursionsCardUIModel,
  shortlisted: Boolean,
  onClick: (ExcursionsCardUIModel) -> Unit,
  position: Int
) {
  TitleRow(model, shortlisted, onClick, position)
}
