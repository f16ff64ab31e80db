/*
 * Banner cancel action for DefaultError in ErrorStateHandler; it only hides the alert banner.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.extensions.hide

class ResetErrorAction(private val fragment: AddNorbeTiaFragment) : () -> Unit {

    override fun invoke() {
        fragment.getAlertBannerView().hide()
    }
}
