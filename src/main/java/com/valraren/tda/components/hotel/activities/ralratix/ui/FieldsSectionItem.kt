/*
 * Fills the guardian details item of the add/edit-guardian list. GuardianDetails gets the
 * modifier, the full-name and phone-number models from uiState, and the text lookup.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Only the two field models are read from uiState, and the LazyItemScope receiver is not used.
 */
@Composable
@Suppress("UnusedReceiverParameter")
internal fun LazyItemScope.FieldsSectionItem(
    uiState: RalraTixAddEditGuardianUiState,
    actions: RalraTixAddEditGuardianScreenActions,
    modifier: Modifier,
    textProvider: (Int) -> String,
) {
    // Picking a name goes straight to actions.onPassengerNameSelected.
    GuardianDetails(
        modifier,
        uiState.fullNameUiModel,
        uiState.phoneNumberUiModel,
        textProvider,
        actions.onPassengerNameSelected,
    )
}
