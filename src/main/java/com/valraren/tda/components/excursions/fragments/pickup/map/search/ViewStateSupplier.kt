/*
 * Supplier that reads the fragment's adapter on each call, so it returns whatever adapter the
 * fragment holds at that moment.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

class ViewStateSupplier(private val viewModelOwner: PickUpMapSearchFragment) : () -> PickUpMapItemAdapter {

    override fun invoke(): PickUpMapItemAdapter {
        return viewModelOwner.adapter
    }
}
