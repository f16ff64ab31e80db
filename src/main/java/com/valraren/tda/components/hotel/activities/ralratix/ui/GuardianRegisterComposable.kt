package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState

/**
 * Passes all four arguments to RalraTixGuardianChildRegisterContent unchanged. errorFormatter
 * combines an Int with a pair of strings into the error text.
 */
internal class GuardianRegisterComposable(
    val uiState: RalraTixGuardianChildRegisterUiState,
    val actions: RalraTixGuardianChildRegisterScreenActions,
    val labelFormatter: (Int) -> String,
    val errorFormatter: (Int, Pair<String, String>) -> String
) {
    @Composable
    operator fun invoke() = RalraTixGuardianChildRegisterContent(
        uiState = uiState,
        screenActions = actions,
        translate = labelFormatter,
        translateArgs = errorFormatter
    )
}
