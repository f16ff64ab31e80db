/*
 * While the fragment's view is at least STARTED, each shortlist state becomes the visible sort
 * header and launches the results job. Collection is cancelled below STARTED and restarts when the
 * view starts again.
 */
package com.valraren.tda.components.search.results.list.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class ViewLifecycleStartedCollector(
    private val fragment: ZendeRaResultsFragment,
) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.resultsViewModel.shortlistState.collectLatest { itemState ->
                fragment.sortOptionsAdapter.apply {
                    headerTitle = itemState
                    setHeaderVisible(true)
                }
                fragment.launchResultsJob()
            }
        }
    }
}
