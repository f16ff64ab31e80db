/*
 * Applies a pending text choice to a field model, then closes the passengers dialog.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.MutableState
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions

internal class OnConfirmAction(
    val model: TextInputFieldUIModel,
    val state: MutableState<String>,
    val screenActions: RalraTixAddEditGuardianScreenActions
) {
    operator fun invoke() {
        // Copies the pending choice held in state into the model before either screen action runs.
        model.value = state.value
        screenActions.onPassengerNameSelected()
        screenActions.dismissPassengersDialog()
    }
}
