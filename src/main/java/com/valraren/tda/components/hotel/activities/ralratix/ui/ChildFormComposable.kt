/*
 * Holds a modifier, a label formatter, a click callback and an add/edit guardian UI state for
 * PhotoDetails.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Fields are read-only, so changing what PhotoDetails shows needs a new instance.
 */
internal class ChildFormComposable(
    val modifier: Modifier,
    val labelFormatter: (Int) -> String,
    val onClick: () -> Unit,
    val uiState: RalraTixAddEditGuardianUiState
) {
    /**
     * Renders PhotoDetails from the stored values, handing labelFormatter over as translate and
     * uiState as state.
     */
    @Composable
    operator fun invoke() = PhotoDetails(
        modifier = modifier,
        translate = labelFormatter,
        onClick = onClick,
        state = uiState
    )
}
