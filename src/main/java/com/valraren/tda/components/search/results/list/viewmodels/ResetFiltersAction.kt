package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler

internal class ResetFiltersAction(
    private val viewModel: ZendeRaListResultsViewModel,
) : () -> Unit {
    /**
     * Clears the filters on the current request in place, then refreshes results under an id
     * derived from that request.
     */
    override fun invoke() {
        val interactor = viewModel.zendeRaResultsInteractor
        val requestData = viewModel.pagingRepository.state.value
            .zendeRaResultsRequest
            .zendeRaResultsRequestData
        requestData?.filters = emptyList()
        // Hashed after clearing so the id matches the unfiltered request; null request data hashes
        // to 0.
        val id = requestData.hashCode()
        val completable = interactor.refreshResults(id)
        val scheduler = viewModel.schedulerProvider
        val subscription = completable.subscribeCompletableWithScheduler(scheduler)
        // Kept with the view model's disposables.
        viewModel.addDisposable(subscription)
    }
}
