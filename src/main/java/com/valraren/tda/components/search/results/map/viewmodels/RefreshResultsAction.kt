/*
 * A no-argument callback that asks the view model for a results load with the reset flag set to
 * false.
 */
package com.valraren.tda.components.search.results.map.viewmodels


internal class RefreshResultsAction(
    val viewModel: ZendeRaMapResultsViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.requestLoad(false)
    }
}
