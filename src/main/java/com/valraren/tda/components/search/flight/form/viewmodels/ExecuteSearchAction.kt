/*
 * Packs one recent-search selection into a no-argument function so a listener can later replay it
 * through FlightSearchViewModel.executeSearch.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import io.reactivex.Completable
import io.reactivex.Single

class ExecuteSearchAction(
    val viewModel: FlightSearchViewModel,
    val searchEntity: Single<FlightSearchLatestFormEntity>,
    val removeRecentSearch: Completable,
    val index: Int,
    val searchId: String,
    val requestDeeplink: Boolean
): () -> Unit {
    /**
     * Each call passes the same stored Single and Completable to executeSearch again;
     * requestDeeplink is passed as isSearchInvalid, so true raises the error flags instead of
     * searching.
     */
    override fun invoke() {
        viewModel.executeSearch(
            flightSearchEntitySingle = searchEntity,
            removeFlightRecentSearch = removeRecentSearch,
            index = index,
            selectedSearchId = searchId,
            isSearchInvalid = requestDeeplink
        )
    }
}
