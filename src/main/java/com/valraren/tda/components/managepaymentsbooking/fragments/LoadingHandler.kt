package com.valraren.tda.components.managepaymentsbooking.fragments

/**
 * Loading state action
 * @param fragment instance of [ManageBookingFragment]
 */
internal class LoadingHandler(
    private val fragment: ManageBookingFragment
) : (Boolean) -> Unit {
    /**
     * Forwards the loading flag unchanged to the fragment.
     */
    override fun invoke(
        shouldShow: Boolean
    ) = fragment.setShowing(shouldShow)
}
