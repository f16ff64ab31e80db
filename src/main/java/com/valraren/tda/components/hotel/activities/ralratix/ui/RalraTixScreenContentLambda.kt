package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Holds state, actions and stringProvider so GuardianScreenContent can be rendered later by
 * invoking this object with no arguments.
 */
internal class RalraTixScreenContentLambda(
    private val state: RalraTixAddEditGuardianUiState,
    private val screenActions: RalraTixAddEditGuardianScreenActions,
    private val stringProvider: (Int) -> String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = GuardianScreenContent(state, screenActions, stringProvider)
}
