/*
 * Forwards the add/edit-child state, actions, text lookup and dialog callback unchanged to
 * ShowContent.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

/**
 * The add/edit-child form (ShowContent), whose multi-select fields open their search dialog
 * through onDialogResult.
 */
@Composable
internal fun GuardianScreenWithDialog(
    uiState: RalraTixAddEditChildUiState,
    actions: RalraTixAddEditChildScreenActions,
    textProvider: (Int) -> String,
    onDialogResult: (DialogFragment) -> Unit,
) {
    // onDialogResult is the only way this form hands a DialogFragment out to its caller to be
    // shown.
    ShowContent(
        uiState,
        actions,
        textProvider,
        onDialogResult,
    )
}
