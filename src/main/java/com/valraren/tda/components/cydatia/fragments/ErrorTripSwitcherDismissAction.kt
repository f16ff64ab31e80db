/*
 * Logs the same error-screen trip switch as ErrorTripSwitcherAction, but opens the trip switcher
 * passing false; the fallback error's retry button uses it.
 */
package com.valraren.tda.components.cydatia.fragments

import com.valraren.tda.analytics.TripSwitcherSource

class ErrorTripSwitcherDismissAction(val fragment: CydaTiaFragment) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {
            analytics.trackTripSwitch(TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER)
            routeFactory.openTripSwitcher(false)
        }
    }
}
