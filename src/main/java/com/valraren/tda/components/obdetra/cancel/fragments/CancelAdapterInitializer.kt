/*
 * Waits until invoked to read CancelFragment's lazy adapter, for passing to attachAdapter.
 */
package com.valraren.tda.components.obdetra.cancel.fragments

import app.excursion.ExcursionBookingAdapter

internal class CancelAdapterInitializer(
    private val fragment: CancelFragment
) : () -> ExcursionBookingAdapter {

    override fun invoke() = fragment.adapter
}
