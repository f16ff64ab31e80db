/*
 * Passes the add/edit-child state, actions and text lookup to ShowError without reading or
 * changing them.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

/**
 * The add/edit-child error screen (ShowError).
 */
@Composable
internal fun GuardianScreenContent(
    uiState: RalraTixAddEditChildUiState,
    actions: RalraTixAddEditChildScreenActions,
    textProvider: (Int) -> String,
) {
    // No dialog callback is passed here, unlike GuardianScreenWithDialog.
    ShowError(
        uiState,
        actions,
        textProvider,
    )
}
