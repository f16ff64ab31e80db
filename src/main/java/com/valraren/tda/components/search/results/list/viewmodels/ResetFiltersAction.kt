package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler

internal class ResetFiltersAction(
    private val viewModel: ZendeRaListResultsViewModel,
) : () -> Unit {
    /**
     * Refreshes results with the filters cleared, under an id derived from the current request
     * without its filters. The current request itself is left as it is, so the cleared one that
     * follows differs from it and is loaded.
     */
    override fun invoke() {
        val interactor = viewModel.zendeRaResultsInteractor
        val requestData = viewModel.pagingRepository.state.value
            .zendeRaResultsRequest
            .zendeRaResultsRequestData
            ?.copy(filters = emptyList())
        // Hashed without filters so the id matches the unfiltered request; null request data hashes
        // to 0.
        val id = requestData.hashCode()
        val completable = interactor.refreshResults(id)
        val scheduler = viewModel.schedulerProvider
        val subscription = completable.subscribeCompletableWithScheduler(scheduler)
        // Kept with the view model's disposables.
        viewModel.addDisposable(subscription)
    }
}
