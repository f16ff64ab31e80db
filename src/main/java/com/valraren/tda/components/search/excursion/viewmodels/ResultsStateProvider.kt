/*
 * Hands out the view model's pendingActions shared flow unchanged, including null when it has
 * none.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import kotlinx.coroutines.flow.SharedFlow

internal class ResultsStateProvider(
    private val viewModel: ExcursionResultsViewModel2
) : Function0<SharedFlow<FiltersState?>?> {
    override fun invoke(): SharedFlow<FiltersState?>? {
        return viewModel.pendingActions
    }
}
