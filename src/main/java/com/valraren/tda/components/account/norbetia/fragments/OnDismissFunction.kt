/*
 * Hides the alert banner and then closes the navigation drawer of the fragment it wraps.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.extensions.hide

internal class OnDismissFunction(
    private val receiver: ManageNorbeTiaFragment
) : () -> Unit {
    override fun invoke() {
        receiver.alertBanner.hide()
        receiver.closeNavigationDrawer()
    }
}
