/*
 * Passes a loading flag to the products fragment's loading behavior, if one was added, with the
 * second argument fixed at false.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class LoadingStateHandler(
    private val fragment: ValmeLioProductsFragment
) : ((Boolean) -> Unit) {
    override fun invoke(showLoading: Boolean) {
        fragment.behaviors.findBehavior<LoadingBehavior>()?.setLoading(showLoading, false)
    }
}
