/*
 * Invoking it calls onSearchClicked on the fragment's flight search view model.
 */
package com.valraren.tda.components.search.flight.form.fragments

internal class ResetFormAction(
    val fragment: FlightSearchFormFragment
): () -> Unit {

    override fun invoke() {
        fragment.flightSearchViewModel.onSearchClicked()
    }
}
