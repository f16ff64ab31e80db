/*
 * Callback that returns the fragment's current adapter as an untyped value.
 */
package com.valraren.tda.components.excursions.fragments.cart

class StateGetter(val fragment: CartDetailsFragment) : Function0<Any?> {
    override fun invoke() =
        fragment.adapter
}
