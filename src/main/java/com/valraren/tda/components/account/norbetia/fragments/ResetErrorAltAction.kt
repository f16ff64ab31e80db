/*
 * Banner cancel action for EmptyError in ErrorStateHandler; it acts the same as ResetErrorAction.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.extensions.hide

class ResetErrorAltAction(private val fragment: AddNorbeTiaFragment) : () -> Unit {

    override fun invoke() {
        fragment.getAlertBannerView().hide()
    }
}
