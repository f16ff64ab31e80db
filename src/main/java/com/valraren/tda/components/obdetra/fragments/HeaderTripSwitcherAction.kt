/*
 * Forwards a header tap to the view model as a trip switcher click with the header source.
 */
package com.valraren.tda.components.obdetra.fragments

import com.valraren.tda.analytics.TripSwitcherSource

internal class HeaderTripSwitcherAction(
    private val fragment: ObdeTraDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onTripSwitcherClicked(
            TripSwitcherSource.HEADER_TRIP_SWITCHER
        )
    }
}
