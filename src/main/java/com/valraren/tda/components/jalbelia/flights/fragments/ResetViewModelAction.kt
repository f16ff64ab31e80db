/*
 * Footer button action that makes the fragment's view model reload.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

class ResetViewModelAction(
    private val fragment: FlightTabsDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.reload()
    }
}
