/*
 * Confirm action for the guardian removal dialog. It clears the dialog, then asks actions to
 * remove the guardian captured at construction.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class GuardianDeregisterClick(
    private val onShowDialog: (RalraTixGuardianChildRegisterDialogState?) -> Unit,
    private val actions: RalraTixGuardianChildRegisterScreenActions,
    private val person: RalraTixRegistrationDomain.Person
) : () -> Unit {
    override fun invoke() {
        // Passing null clears the dialog state first, so the dialog is gone even if
        // onRemoveGuardian throws.
        onShowDialog(null)
        actions.onRemoveGuardian(person)
    }
}
