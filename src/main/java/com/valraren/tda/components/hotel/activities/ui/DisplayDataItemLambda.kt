/*
 * Shows the edit registration call to action from the manage UI state. It forwards the state, the
 * actions and the title provider unchanged, with the title provider passed as translate.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions
import app.syravio.LanbeRoManageUiState

/**
 * A private composable on LazyItemScope, so it can be called only from this file inside a lazy
 * list item.
 */
@Composable
@Suppress("UnusedReceiverParameter")
private fun LazyItemScope.DisplayDataItemLambda(
    data: LanbeRoManageUiState,
    actions: LanbeRoManageScreenActions,
    titleProvider: (Int) -> String
) {
    // Ignores the receiver scope; every input comes from the parameters.
    ShowEditRalraTixRegistrationCta(
        uiState = data,
        screenActions = actions,
        translate = titleProvider
    )
}
