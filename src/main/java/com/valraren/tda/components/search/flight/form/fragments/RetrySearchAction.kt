/*
 * Button callback for the Retry error state that asks the view model to retry the search.
 */
package com.valraren.tda.components.search.flight.form.fragments

internal class RetrySearchAction(private val fragment: FlightSearchFormFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.flightSearchViewModel.retrySearch()
    }
}
