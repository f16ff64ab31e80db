/*
 * Handles the empty-state button set up by ErrorStateObserver. A GenericError closes the
 * navigation drawer, and any other error reloads the booking from the deeplink.
 */
package com.valraren.tda.components.flight.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class RetryAction(private val errorState: ErrorState, private val fragment: FlightTabsFragment) :
    () -> Unit {
    override fun invoke() {
        if (errorState is ErrorState.GenericError) {
            fragment.closeNavigationDrawer()
        } else {
            fragment.viewModel.loadBookingFromDeeplink()
        }
    }
}
