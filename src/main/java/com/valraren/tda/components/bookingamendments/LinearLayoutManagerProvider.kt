/*
 * Creates a new LinearLayoutManager from the fragment's context on each call. requireContext
 * throws if the fragment is detached.
 */
package com.valraren.tda.components.bookingamendments

import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerProvider(
    private val fragment: BookingAmendmentsFragment,
) : Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.requireContext())
    }
}
