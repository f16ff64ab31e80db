package com.valraren.tda.components.excursions.fragments.cart

/**
 * Exposes setLoading as a plain (Boolean) -> Unit callback.
 */
class ToggleLoadingReference(private val receiver: CartDetailsFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        this.receiver.setLoading(p1)
    }
}
