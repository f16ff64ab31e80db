/*
 * Handles one kind of outcome for the excursion search, chosen by the action code given at
 * construction. Codes 0 and 1 replace searchItems with a single Loading row, shown or hidden, so
 * the form rows are gone until the form store emits again. Any other code treats the value as a
 * selected destination and navigates.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import functions.ActionConsumer

    class ExcursionResultsConsumer(
    private val viewModel: ExcursionSearchViewModel,
    private val action: Int
) : ActionConsumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (action) {
            // Subscription started: show the loading item
            0 -> viewModel.searchItems.value = listOf(ExcursionSearchViewModel.SearchItem.Loading(true))
            // Request failed: hide the loading item
            1 -> viewModel.searchItems.value = listOf(ExcursionSearchViewModel.SearchItem.Loading(false))
            // Selected destination: open the excursion itself or the results list
            else -> {
                // For navigation codes, t must be a Pair of a destination type and the fragment
                // extras; the generic cast checks only that it is a Pair.
                val (destinationType, extras) = t as Pair<DestinationType?, ExcursionsFragmentExtras>
                when (destinationType) {
                    // Only EXCURSION opens the details for the extras' excursion id; any other
                    // type, including null, passes the extras to openExcursionsBooking.
                    DestinationType.EXCURSION -> viewModel.routeFactory.openExcursionDetails(extras.excursionId, extras)
                    else -> viewModel.routeFactory.openExcursionsBooking(extras)
                }
            }
        }
    }
}
