/*
 * Hides the alert banner; ShowErrorFunction uses it as the dismiss action on the generic
 * delete-error banner.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.extensions.hide

internal class DismissBannerAction(
    private val fragment: ManageNorbeTiaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.alertBanner.hide()
    }
}
