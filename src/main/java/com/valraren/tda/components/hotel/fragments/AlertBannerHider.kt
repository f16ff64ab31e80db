/*
 * Holds an alert banner and hides it each time the instance is called as a function.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.views.AlertBannerView

internal class AlertBannerHider(
    private val alertBanner: AlertBannerView
) : Function0<Unit> {
    override fun invoke() {
        alertBanner.hide()
    }
}
