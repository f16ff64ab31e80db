/*
 * Retry callback that restarts the view model's results subscription when invoked.
 */
package com.valraren.tda.components.search.results.map.viewmodels

internal class RetryAction(val viewModel: ZendeRaMapResultsViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.subscribeToResults()
    }
}
