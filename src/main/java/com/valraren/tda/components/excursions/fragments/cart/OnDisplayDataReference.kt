/*
 * Callback for when cart data is shown: it turns the loading indicator off, then passes true to
 * setErrorVisibility for the cart list.
 */
package com.valraren.tda.components.excursions.fragments.cart

import com.valraren.tda.landetec.extensions.setErrorVisibility

class OnDisplayDataReference(private val receiver: CartDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        this.receiver.setLoading(false)
        setErrorVisibility(
            this.receiver.cartDetailsList,
            true
        )
    }
}
