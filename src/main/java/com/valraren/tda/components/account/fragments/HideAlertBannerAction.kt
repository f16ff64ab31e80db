/*
 * Hides the alert banner in the given emergency contact binding when invoked.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.hide
import app.ui.binding3.EmergencyContactBinding

internal class HideAlertBannerAction(private val binding: EmergencyContactBinding) : () -> Unit {
    override fun invoke() {
        binding.alertBanner.hide()
    }
}
