package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import app.syravio.LanbeRoManageUiState
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions

/**
 * Binds state, actions and string lookup so LanbeRoManageContent can be invoked with no
 * arguments; a new state needs a new instance.
 */
class ActivitiesManageUiContent(
    private val uiState: LanbeRoManageUiState,
    private val screenActions: LanbeRoManageScreenActions,
    private val stringProvider: (Int) -> String
) {
    @Composable
    operator fun invoke() {
        LanbeRoManageContent(
            uiState = uiState,
            screenActions = screenActions,
            translate = stringProvider
        )
    }
}
