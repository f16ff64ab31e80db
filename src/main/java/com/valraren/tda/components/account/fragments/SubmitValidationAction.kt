/*
 * Hides the keyboard, then validates the personal details and extra information views. If all are
 * valid, EmergencyContactSaveAction runs; otherwise ContentContainerScrollAction runs.
 */
package com.valraren.tda.components.account.fragments

import app.validation.ValidationRunner

internal class SubmitValidationAction(
    private val fragment: EmergencyContactEditFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hideKeyboard()
        
        ValidationRunner.runIfAllValid(
            onAllValid = EmergencyContactSaveAction(fragment),
            onNotAllValid = ContentContainerScrollAction(fragment),
            fragment.binding.personalDetailsView,
            fragment.binding.extraInformationView
        )
    }
}
