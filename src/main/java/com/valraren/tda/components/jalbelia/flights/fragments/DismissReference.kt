/*
 * Callable that dismisses the given flight tabs dialog fragment when invoked.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

internal class DismissReference(private val receiver: FlightTabsDialogFragment) : Function0<Unit> {
    override fun invoke() = receiver.dismiss()
}
