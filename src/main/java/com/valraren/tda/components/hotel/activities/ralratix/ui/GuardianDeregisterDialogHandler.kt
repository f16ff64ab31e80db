/*
 * Turns a guardian remove request into a confirmation dialog. It resolves the cancel, remove and
 * note labels, formats the title with the guardian's name, and hands the dialog state to
 * onShowDialog. Confirming runs GuardianDeregisterClick, which clears the dialog and then calls
 * actions.onRemoveGuardian for the same person.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class GuardianDeregisterDialogHandler(
    private val onShowDialog: (RalraTixGuardianChildRegisterDialogState?) -> Unit,
    private val stringResolver: (Int) -> String,
    private val descriptionFormatter: (Int, Pair<String, String>) -> String,
    private val actions: RalraTixGuardianChildRegisterScreenActions
) : (RalraTixRegistrationDomain.Person) -> Unit {
    override fun invoke(person: RalraTixRegistrationDomain.Person) {
        // The strings are looked up on each call, so every dialog picks up the resolver's current
        // values.
        val cancelText: String =
            stringResolver(R.string.ralratix_guardianchild_deregister_cta_cancel)
        val removeText = stringResolver(R.string.kids_club_delete_user_removecta)
        val noteText = stringResolver(R.string.ralratix_guardianchild_deregister_note)
        // The selected user placeholder in the description is replaced by the person's name
        val guestDescription = descriptionFormatter(
            R.string.kids_club_delete_user_description,
            Pair("\\[selected_user\\]", person.name)
        )
        // GuardianDeregisterClick holds this exact person, so confirming removes only the guardian
        // whose dialog was opened.
        val dialogState = RalraTixGuardianChildRegisterDialogState(
            onConfirm = GuardianDeregisterClick(
                onShowDialog = onShowDialog,
                actions = actions,
                person = person
            ),
            cancelText = cancelText,
            title = guestDescription,
            confirmText = removeText,
            contentText = noteText
        )
        // Giving onShowDialog a non-null state opens the dialog. The confirm path later passes
        // null to close it.
        onShowDialog(dialogState)
    }
}
