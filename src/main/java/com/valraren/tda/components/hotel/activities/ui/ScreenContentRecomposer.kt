package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import app.syravio.LanbeRoListUiState
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions

/**
 * Draws the list screen's content from its state, actions and text provider.
 */
@Composable
internal fun ScreenContentRecomposer(
    state: LanbeRoListUiState,
    screenActions: LanbeRoListScreenActions,
    textProvider: (Int) -> String,
) {
    // Arguments are passed through unchanged.
    LanbeRoListContent(
        uiState = state,
        actions = screenActions,
        translate = textProvider,
    )
}
