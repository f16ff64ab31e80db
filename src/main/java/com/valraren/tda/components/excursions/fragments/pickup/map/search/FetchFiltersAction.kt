/*
 * Callback that turns the fragment's loading indicator on or off from a Boolean.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class FetchFiltersAction(private val fragment: PickUpMapSearchFragment) : (Boolean) -> Unit {

    /**
     * Only the first matching behavior is used; with none registered, the safe call makes this do
     * nothing.
     */
    override fun invoke(loading: Boolean) {
        // Only a behavior of exactly the loading type is toggled
        (fragment
            .behaviors
            .items
            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(loading, false)
    }
}
