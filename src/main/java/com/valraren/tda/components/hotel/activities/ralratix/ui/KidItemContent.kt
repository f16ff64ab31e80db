/*
 * Emits the children section of the guardian-and-child registration list as one lazy-list item.
 * The constructor captures the UI state, the string lookup, the screen actions and two callbacks.
 * When invoked, it passes uiState.kidItems to RalraTixRegisterGuardianChild with localized title
 * and button text, and sends add and edit straight to the screen actions. Removal goes to a
 * ChildDeregisterDialogHandler built from onAction, getString, formatLabel and the screen actions.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState

internal class KidItemContent(
    private val uiState: RalraTixGuardianChildRegisterUiState,
    private val getString: (Int) -> String,
    private val screenActions: RalraTixGuardianChildRegisterScreenActions,
    private val modifier: Modifier,
    private val onAction: (RalraTixGuardianChildRegisterDialogState?) -> Unit,
    private val formatLabel: (Int, Pair<String, String>) -> String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        /* =======================
           KIDS ITEMS
           ======================= */
        RalraTixRegisterGuardianChild(
            modifier = this.modifier,
            title = getString(R.string.ralratix_child_title),
            testTagPrefix = "kids_club_guardian_child_register_test_tag_children",
            persons = uiState.kidItems,
            ctaText = getString(R.string.ralratix_addchild_cta),
            onCtaClick = screenActions.onAddChild,
            onEdit = screenActions.onEditKid,
            onRemove = remember(onAction, getString, formatLabel, screenActions) {
                // Keying remember on all four inputs keeps one handler across recompositions and
                // rebuilds it only when a key is no longer equal to its earlier value, so onRemove
                // is not a new object on every pass.
                ChildDeregisterDialogHandler(
                    onShowDialog = onAction,
                    stringResolver = getString,
                    descriptionFormatter = formatLabel,
                    actions = screenActions,
                )
            }
        )
    }
}
