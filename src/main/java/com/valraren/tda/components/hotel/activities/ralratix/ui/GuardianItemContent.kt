/*
 * Renders the guardian section of the registration list. It takes the guardian list from the
 * captured state, resolves the title and add-button text, and passes them with add, edit and
 * remove callbacks to RalraTixRegisterGuardianChild. Add and edit call the actions directly.
 * Remove only opens a confirmation dialog through GuardianDeregisterDialogHandler, and that
 * dialog's confirm button calls actions.onRemoveGuardian.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState

internal class GuardianItemContent(
    private val state: RalraTixGuardianChildRegisterUiState,
    private val stringResolver: (Int) -> String,
    private val actions: RalraTixGuardianChildRegisterScreenActions,
    private val modifier: Modifier,
    private val onShowDialog: (RalraTixGuardianChildRegisterDialogState?) -> Unit,
    private val descriptionFormatter: (Int, Pair<String, String>) -> String
) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // guardianItems is read on each invoke, so the list shows whatever the captured state
        // holds at recomposition.
        val people: List<RalraTixRegistrationDomain.Person> = state.guardianItems
        val title: String = stringResolver(R.string.ralratix_guardian_title)
        val cta = stringResolver(R.string.ralratix_addguardian_cta)
        // Add and edit bypass any dialog and go straight to the actions object.
        val onAddAction: () -> Unit = actions.onAddGuardian
        val onEditAction: (RalraTixRegistrationDomain.Person) -> Unit = actions.onEditGuardian
        // Keyed on the four inputs, so the handler is rebuilt only when one of them changes.
        // Otherwise the same instance survives recomposition and onRemoveAction stays stable for
        // RalraTixRegisterGuardianChild.
        val onRemoveAction = remember(onShowDialog, stringResolver, descriptionFormatter, actions) {
            GuardianDeregisterDialogHandler(
                onShowDialog = onShowDialog,
                stringResolver = stringResolver,
                descriptionFormatter = descriptionFormatter,
                actions = actions
            )
        }
        // A fixed string passed as testTagPrefix, so the tags for this section are the same on
        // every render.
        val testTag = "kids_club_guardian_child_register_test_tag_guardians"
        // Each person in people gets the same edit and remove callbacks. The callee supplies the
        // person when one is tapped.
        RalraTixRegisterGuardianChild(
            modifier = modifier,
            title = title,
            testTagPrefix = testTag,
            persons = people,
            ctaText = cta,
            onCtaClick = onAddAction,
            onEdit = onEditAction,
            onRemove = onRemoveAction
        )
    }
}
