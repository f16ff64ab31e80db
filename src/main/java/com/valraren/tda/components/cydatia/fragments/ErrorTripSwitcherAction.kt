/*
 * Serves as the generic error's secondary action: it logs a trip switch from the error screen,
 * then opens the trip switcher with its default arguments.
 */
package com.valraren.tda.components.cydatia.fragments

import com.valraren.tda.analytics.TripSwitcherSource

class ErrorTripSwitcherAction(val fragment: CydaTiaFragment) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {
            analytics.trackTripSwitch(TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER)
            routeFactory.openTripSwitcher()
        }
    }
}
