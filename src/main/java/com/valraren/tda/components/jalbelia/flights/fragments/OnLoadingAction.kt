/*
 * Forwards a loading flag to the fragment, which toggles its LoadingBehavior indicator.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

internal class OnLoadingAction(
    private var receiver: FlightsSingleTabFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isLoading: Boolean) {
        receiver.setLoadingState(isLoading)
    }

}
