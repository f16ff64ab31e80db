/*
 * Fills one lazy-list item of the add/edit-guardian screen by handing the modifier, the whole ui
 * state, the text lookup and the add-signature navigation callback to GuardianSignature.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Signature item of the guardian screen. A tap on it calls actions.onNavigateToAddSignature.
 */
@Composable
@Suppress("UnusedReceiverParameter")
internal fun LazyItemScope.ActionButtonsItem(
    modifier: Modifier,
    uiState: RalraTixAddEditGuardianUiState,
    textProvider: (Int) -> String,
    actions: RalraTixAddEditGuardianScreenActions,
) {
    // Only onNavigateToAddSignature is taken from actions, so no other guardian action can be
    // reached from this item.
    GuardianSignature(
        modifier,
        uiState,
        textProvider,
        actions.onNavigateToAddSignature,
    )
}
