/*
 * Handles a sort choice on the excursion results screen and does nothing when the item is null.
 * For a real item, it first sends an analytics event with the item's text, then stores the item's
 * id as the paging sort id, and then emits on noResultsEvent.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.ui.results.SortingItemUiModel

internal class SortingOptionSelectedReference(
    private val receiver: ExcursionResultsViewModel,
) : (SortingItemUiModel?) -> Unit {

    override fun invoke(sortingItem: SortingItemUiModel?) {
        with(receiver) {
            if (sortingItem != null) {
                excursionAnalytics.contextData = mapOf(
                    "excursionsSort" to sortingItem.text
                )
                excursionAnalytics.trackEvent(AnalyticsEvents.excursionResultsSort)

                pagingSourceModelManager.sortId = sortingItem.id
                noResultsEvent.value = Unit
            }
        }
    }
}
