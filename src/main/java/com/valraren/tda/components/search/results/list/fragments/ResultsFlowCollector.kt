package com.valraren.tda.components.search.results.list.fragments

import androidx.lifecycle.lifecycleScope
import com.valraren.tda.landetec.extensions.setupRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ResultsFlowCollector(
    private val fragment: ZendeRaResultsFragment,
) {

    private var scrollListener: ScrollStateListener? = null
    private var pagingObserverJob: Job? = null

    /**
     * Only a true loading value sets up the list; false is ignored.
     */
    suspend operator fun invoke() {
        fragment.resultsViewModel.loading.collectLatest {
            if (it) {
                // the placeholder tiles shown while the first page loaded give way to the results
                fragment.baseRecyclerList.adapter = null
                fragment.baseRecyclerList.setupRecyclerView(
                    layoutManagerFactory = GridLayoutManagerProvider(fragment),
                    adapterFactory = ConcatAdapterProvider(fragment),
                    configuration = RecyclerViewInitializer(fragment)
                )
                // A scroll listener is added on each true emission, replacing the previous one.
                scrollListener?.let { fragment.baseRecyclerList.removeOnScrollListener(it) }
                scrollListener = ScrollStateListener(fragment).also {
                    fragment.baseRecyclerList.addOnScrollListener(it)
                }
                // Runs in the fragment's scope, so it survives view recreation and is launched
                // only once while observeJob is set.
                if (fragment.observeJob == null) {
                    fragment.observeJob = fragment.lifecycleScope.launch {
                        fragment.startObservingPagingListState()
                    }
                }
                // Runs in the view's scope, so it is cancelled with the view and launched again on
                // each true emission, replacing the previous one.
                pagingObserverJob?.cancel()
                pagingObserverJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    PagingListStateObserver(fragment).observe()
                }
            }
        }
    }
}
