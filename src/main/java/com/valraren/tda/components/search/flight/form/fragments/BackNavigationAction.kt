/*
 * Button callback that asks the fragment's flight search view model to navigate back.
 */
package com.valraren.tda.components.search.flight.form.fragments

internal class BackNavigationAction(private val fragment: FlightSearchFormFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.flightSearchViewModel.navigateBack()
    }
}
