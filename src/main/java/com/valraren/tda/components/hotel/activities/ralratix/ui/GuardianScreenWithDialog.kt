package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composer
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

/**
 * Wraps ShowContent as a composable lambda. p2 is ignored; the flags captured at creation are
 * passed on with bit 1 always set.
 */
internal class GuardianScreenWithDialog(
    val uiState: RalraTixAddEditChildUiState,
    val actions: RalraTixAddEditChildScreenActions,
    val textProvider: (Int) -> String,
    val onDialogResult: (DialogFragment?) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        val composer = p1
        ShowContent(
            uiState,
            actions,
            textProvider,
            onDialogResult,
            composer,
            changedFlags or 1
        )
    }
}
