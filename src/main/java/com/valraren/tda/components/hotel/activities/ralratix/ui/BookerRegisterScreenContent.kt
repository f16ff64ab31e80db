package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixBookerRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixBookerRegisterUiState

/**
 * Wraps RalraTixBookerRegisterUiContent as a composable lambda. State and actions are fixed at
 * construction, so newer state needs a new instance.
 */
internal class BookerRegisterScreenContent(
    private val state: RalraTixBookerRegisterUiState,
    private val actions: RalraTixBookerRegisterScreenActions,
    private val stringResolver: (Int) -> String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RalraTixBookerRegisterUiContent(
            state,
            actions,
            stringResolver
        )
    }
}
