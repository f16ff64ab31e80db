package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composer
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

/**
 * Wraps ShowError as a composable lambda. p2 is ignored; the flags captured at creation are passed
 * on with bit 1 always set.
 */
internal class GuardianScreenContent(
    val uiState: RalraTixAddEditChildUiState,
    val actions: RalraTixAddEditChildScreenActions,
    val textProvider: (Int) -> String,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        val composer = p1
        ShowError(
            uiState,
            actions,
            textProvider,
            composer,
            changedFlags or 1
        )
    }

}
