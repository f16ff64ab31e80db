/*
 * A no-argument action that runs the view model's continue step, which validates the form and then
 * advances or submits.
 */
package com.valraren.tda.components.retrievebooking.fragment

internal class RetrieveBookingRefreshAction(
    private val fragment: RetrieveBookingFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onContinueClicked()
    }
}
