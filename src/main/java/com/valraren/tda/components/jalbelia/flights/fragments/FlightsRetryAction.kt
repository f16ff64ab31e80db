/*
 * Retries loading by passing the page manager's current config back to the view model, and does
 * nothing when no config is set.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

internal class FlightsRetryAction(
    private val fragment: FlightsSingleTabFragment,
) : Function0<Unit> {

    override fun invoke() {
        with(fragment.viewModel) {
            pageManager.pageConfig?.let {
                onConfigChanged(it)
            }
        }
    }
}
