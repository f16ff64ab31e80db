package com.valraren.tda.components.managepaymentsbooking.fragments

/**
 * Reload data action
 * @param fragment instance of [ManageBookingFragment]
 */
internal class ReloadAction(
    private val fragment: ManageBookingFragment
) : () -> Unit {

    /**
     * Retry from the error view repeats the same load.
     */
    override fun invoke() {
        fragment.viewModel.loadBooking()
    }
}
