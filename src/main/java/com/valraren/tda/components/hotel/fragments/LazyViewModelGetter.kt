/*
 * Returns the owner's lazily created HotelAdapter, creating it on the first call.
 */
package com.valraren.tda.components.hotel.fragments

import hotel.adapters.HotelAdapter

internal class LazyViewModelGetter(
    private val owner: HeaderTabsFragment
) : Function0<HotelAdapter> {
    override fun invoke(): HotelAdapter {
        return owner.adapterLazy.value
    }
}
