/*
 * Function object that clears the dialog state by passing null to onEvent, then calls
 * actions.deleteConsent.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class FormEventCallback(
    val onEvent: (RalraTixGuardianChildRegisterDialogState?) -> Unit,
    val actions: RalraTixGuardianChildRegisterScreenActions
) : Function0<Unit> {
    override fun invoke() {
        // Null goes out first, so the dialog state is already cleared if deleteConsent throws.
        onEvent(null)
        actions.deleteConsent()
    }
}
