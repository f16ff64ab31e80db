/*
 * Hides the alert banner first, then dismisses the AddNorbeTiaFragment it was built with.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.extensions.hide

class DismissAction(private val fragment: AddNorbeTiaFragment) : () -> Unit {

    override fun invoke() {
        fragment.getAlertBannerView().hide()
        fragment.dismiss()
    }
}
