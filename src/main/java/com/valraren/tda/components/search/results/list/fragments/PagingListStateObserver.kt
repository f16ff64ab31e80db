/*
 * Collects paging data from the fragment's results view model while its view is at least STARTED.
 * Before passing each snapshot to the results adapter, it makes sure the sort-options and results
 * adapters sit at the front of the concat adapter. All state lives on the fragment: this class
 * reads its adapters and changes its searchJob and hasInitialized fields.
 */
package com.valraren.tda.components.search.results.list.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PagingListStateObserver(
    private val fragment: ZendeRaResultsFragment
) {

    suspend fun observe() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, restarting collection
        // on each STARTED and cancelling it on STOP, so observe must be called from a coroutine.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.resultsViewModel.pagingData
                .collectLatest { data ->
                    fragment.concatAdapter.adapters.run {
                        // These checks let the adapters be added only once across emissions and
                        // restarts, leaving sort options at index 0 and results at index 1.
                        if (!contains(fragment.sortOptionsAdapter)) {
                            fragment.concatAdapter.addAdapter(0, fragment.sortOptionsAdapter)
                        }
                        if (!contains(fragment.resultsAdapter)) {
                            fragment.concatAdapter.addAdapter(
                                1,
                                fragment.resultsAdapter
                            )
                        }
                    }
                    fragment.searchJob =
                        fragment.lifecycleScope.launch { fragment.hideSearchResultHeader() }
                    // This is a one-shot flag: only the first emission after it is set scrolls to
                    // the top.
                    if (fragment.hasInitialized) {
                        fragment.baseRecyclerList.scrollToPosition(0)
                        fragment.hasInitialized = false
                    }
                    fragment.resultsAdapter.submitData(data)
                }
        }
    }
}
