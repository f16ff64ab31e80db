/*
 * Invoking it calls submitSearch on the fragment's flight search view model.
 */
package com.valraren.tda.components.search.flight.form.fragments

internal class RefreshFormAction(
    val fragment: FlightSearchFormFragment
): () -> Unit {

    override fun invoke() {
        fragment.flightSearchViewModel.submitSearch()
    }
}
