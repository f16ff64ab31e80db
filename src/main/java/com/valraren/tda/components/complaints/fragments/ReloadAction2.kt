/*
 * Click action that hides the alert banner of the given ComplaintsFragment.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.landetec.extensions.hide

class ReloadAction2(private val complaintfragment: ComplaintsFragment) : () -> Unit {
    override fun invoke() {
        complaintfragment.alertBanner.hide()
    }
}
