/*
 * Forwards a loading flag to the fragment's LoadingBehavior, found by exact class among its
 * behaviors; with none present, the call does nothing.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

class LoadingStateFunction(
    private val receiver: HeaderTabsFragment
) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        val behavior = receiver.behaviors
            .behaviors
            .find { it::class == LoadingBehavior::class } as? LoadingBehavior
        behavior?.setLoading(loading, false)
    }
}
