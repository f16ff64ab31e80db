/*
 * Confirm action for the removal dialog. It clears the dialog, then calls actions.onRemoveKid with
 * the person captured at construction.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class GuardianRemoveClick(
    private val onShowDialog: (RalraTixGuardianChildRegisterDialogState?) -> Unit,
    private val actions: RalraTixGuardianChildRegisterScreenActions,
    private val person: RalraTixRegistrationDomain.Person
) : () -> Unit {
    override fun invoke() {
        // Null clears the dialog state before removal, so the dialog closes even if onRemoveKid
        // throws.
        onShowDialog(null)
        actions.onRemoveKid(person)
    }
}
