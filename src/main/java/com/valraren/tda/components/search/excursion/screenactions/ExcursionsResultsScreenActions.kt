/*
 * Bundles the excursion results screen's callbacks as plain function values, so the screen can
 * trigger card, shortlist, sorting, filter, deeplink, header and error handling without owning it.
 */
package com.valraren.tda.components.search.excursion.screenactions

import com.valraren.network.models.error.NetworkError
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.ui.results.SortingItemUiModel

/**
 * No property has a default, so every callback must be supplied.
 */
data class ExcursionsResultsScreenActions(
  val onCardClick: (ExcursionsCardUIModel) -> Unit,
  val onUpdateShortList: (ExcursionsCardUIModel) -> Unit,
  val onSortingOptionSelected: (SortingItemUiModel) -> Unit,
  val launchFiltersScreen: () -> Unit,
  val launchDeeplink: (String) -> Unit,
  val onBookingHeaderSelected: () -> Unit,
  val handleError: (NetworkError, Boolean) -> Unit
)
