/*
 * A no-argument callback that makes a new subscription to the view model's results stream each
 * time it runs.
 */
package com.valraren.tda.components.search.results.map.viewmodels


internal class SubscribeResultsAction(
    val viewModel: ZendeRaMapResultsViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.subscribeToResults()
    }
}
