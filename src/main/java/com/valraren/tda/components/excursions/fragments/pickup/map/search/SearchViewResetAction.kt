/*
 * Resets the search toolbar. It clears the query text, restores the hint and reloads the full,
 * unfiltered pick-up list into results.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import androidx.appcompat.widget.SearchView
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.fragments.behaviors.SearchToolbarBehavior
import com.valraren.tda.core.di.resources.ResourceHolder

class SearchViewResetAction(
    private val searchBehavior: SearchToolbarBehavior,
    private val fragment: PickUpMapSearchFragment
    ) : (SearchView) -> Unit {

    override fun invoke(searchView: SearchView) {
        // Passing false clears the text without submitting it. Each step is skipped when the
        // behavior has no search view.
        searchBehavior.getSearchView()?.setQuery("", false)
        val hint = ResourceHolder.stringProvider.getString(R.string.hotel_pickup_search)
        searchBehavior.getSearchView()?.queryHint = hint
        // This reload applies no query filter and goes straight to ResultsConsumer.
        with(fragment.viewModel) {
            addDisposableUnchecked(
                fetchResults()
                    .subscribe(ResultsConsumer(this), TdaConsumers.consumeOnError)
            )
        }
    }
}
