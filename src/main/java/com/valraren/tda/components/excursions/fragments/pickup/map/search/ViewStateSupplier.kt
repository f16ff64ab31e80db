package com.valraren.tda.components.excursions.fragments.pickup.map.search

/**
 * Returns the fragment's current adapter on each call instead of one captured at construction.
 */
class ViewStateSupplier(private val viewModelOwner: PickUpMapSearchFragment) : () -> PickUpMapItemAdapter {

    override fun invoke(): PickUpMapItemAdapter {
        // The cast throws if the value is null or of another type.
        return viewModelOwner.adapter.value as PickUpMapItemAdapter
    }
}
