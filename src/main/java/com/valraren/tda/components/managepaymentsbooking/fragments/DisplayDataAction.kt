package com.valraren.tda.components.managepaymentsbooking.fragments

/**
 * Display data state action
 * @param fragment instance of [ManageBookingFragment]
 */
internal class DisplayDataAction(private val fragment: ManageBookingFragment) : () -> Unit {
    /**
     * Called for the success state and takes no data.
     */
    override fun invoke() {
        fragment.showContent()
    }
}
