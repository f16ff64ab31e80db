/*
 * Function object that hides the alert banner in a ChangePasswordFragment's binding each time it
 * is invoked.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.hide

internal class HideAlertBanner(
    private val fragment: ChangePasswordFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.alertBannerView.hide()
    }
}
