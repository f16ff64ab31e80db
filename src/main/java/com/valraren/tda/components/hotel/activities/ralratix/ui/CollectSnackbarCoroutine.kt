/*
 * Collects the view model's events and reacts to two kinds: a toast event shows its resource
 * message as a snackbar, and an empty event runs onAction.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.material.ScaffoldState
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixGuardianChildRegisterViewModel
import events.bus.UiEvent

private class CollectSnackbarCoroutine(
    val viewModel: RalraTixGuardianChildRegisterViewModel,
    val scaffoldState: ScaffoldState,
    val labelFormatter: (Int) -> String,
    val onAction: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.events.collect {
            if (it is UiEvent.ShowToast) {
                // showSnackbar suspends until the snackbar is dismissed, so events collected after
                // it wait their turn.
                scaffoldState.snackbarHostState.showSnackbar(
                    labelFormatter(it.messageRes)
                )
            }
            if (it == UiEvent.Empty) {
                onAction()
            }
        }
    }
}
