/*
 * Clears the stored filters and, once that completes, continues with
 * ExcursionCompletableSubscriber(interactor, 1). The whole chain is subscribed through the view
 * model's scheduler provider.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.excursions.viewmodels.ExcursionCompletableSubscriber

internal class ObserveFiltersAction(
    val viewModel: ZendeRaMapResultsViewModel
) : Function0<Unit> {

    override fun invoke() {
        val interactor = viewModel.interactor
        interactor.filtersRepository.clearFilters()
            .andThen(ExcursionCompletableSubscriber(interactor, 1))
            .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
    }
}
