package com.valraren.tda.components.search.results.list.fragments

/**
 * The results' filter button: opens the filters screen for this results list's item type.
 */
internal class FilterButtonClickAction(private val fragment: ZendeRaResultsFragment) : () -> Unit {
    override fun invoke() {
        val itemType = fragment.arguments?.getInt(ZendeRaResultsFragment.ITEM_TYPE) ?: 0
        fragment.resultsViewModel.routeFactory.openFilters(itemType)
    }
}
