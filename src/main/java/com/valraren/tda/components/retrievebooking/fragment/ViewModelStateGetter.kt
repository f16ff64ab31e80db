/*
 * A supplier that returns the fragment's current form adapter each time it is invoked.
 */
package com.valraren.tda.components.retrievebooking.fragment

import auth.adapter.AuthFormAdapter

internal class ViewModelStateGetter(
    private val fragment: RetrieveBookingFragment
) : Function0<AuthFormAdapter> {
    override fun invoke() = fragment.adapter
}
