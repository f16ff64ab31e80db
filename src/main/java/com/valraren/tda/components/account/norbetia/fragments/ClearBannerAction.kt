/*
 * Hides the fragment's alert banner; ShowErrorFunction uses it as the no-internet banner's dismiss
 * action.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.extensions.hide

internal class ClearBannerAction(
    private val fragment: ManageNorbeTiaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.alertBanner.hide()
    }
}
