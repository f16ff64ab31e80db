/*
 * Retry callback that hides the empty state and then makes the hotel check-in fragment fetch its
 * data again.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2

internal class SubmitProgressAction(
    private val behaviorsDelegate: EmptyStateBehavior2,
    private val hotelFragment: HotelCheckInFragment
) : () -> Unit {

    override fun invoke() {
        behaviorsDelegate.hideEmptyState()
        hotelFragment.fetchCheckInData()
    }
}
