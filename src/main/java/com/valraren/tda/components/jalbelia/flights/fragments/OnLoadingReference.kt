/*
 * Callable that forwards the given loading flag to the fragment's onLoading.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

internal class OnLoadingReference(private val receiver: FlightTabsDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) =
        receiver.onLoading(p1)
}
