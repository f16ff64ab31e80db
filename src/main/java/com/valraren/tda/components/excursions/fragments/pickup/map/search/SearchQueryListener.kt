/*
 * Re-fetches all pick-ups for each query. A blank query shows the full list; any other query keeps
 * only names that contain it, ignoring case.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import com.valraren.tda.TdaConsumers

class SearchQueryListener(private val fragment: PickUpMapSearchFragment) : (String) -> Unit {

    /**
     * Holds the last query received, so that filtered results from older queries that arrive late
     * can be discarded.
     */
    private var latestQuery: String? = null

    override fun invoke(query: String) {
        latestQuery = query
        with(fragment.viewModel) {
            when {
                query.isBlank() -> {
                    // The blank-query branch does not check latestQuery.
                    addDisposableUnchecked(
                        fetchResults()
                            .subscribe(ResultsConsumer(this), TdaConsumers.consumeOnError)
                    )
                }
                else -> {
                    addDisposableUnchecked(
                        fetchResults()
                            .subscribe({ items ->
                                // Keeps only the pickups matching the typed query
                                if (query == latestQuery) {
                                    results.value = items.filter { it.name.contains(query, ignoreCase = true) }
                                }
                            }, TdaConsumers.consumeOnError)
                    )
                }
            }
        }
    }
}
