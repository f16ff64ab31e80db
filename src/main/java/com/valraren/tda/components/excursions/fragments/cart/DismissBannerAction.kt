/*
 * Callback that hides the fragment's alert banner each time it is invoked.
 */
package com.valraren.tda.components.excursions.fragments.cart

import com.valraren.tda.landetec.extensions.hide

class DismissBannerAction(val fragment: CartDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.alertBannerView.hide()
    }
}
