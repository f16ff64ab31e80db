/*
 * Turns a MutableState holding the dialog state into a function value, so callers can change the
 * dialog without touching the state.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.MutableState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class RalraTixStateUpdater(
    private val state: MutableState<RalraTixGuardianChildRegisterDialogState>
) : Function1<RalraTixGuardianChildRegisterDialogState, Unit> {
    override fun invoke(newState: RalraTixGuardianChildRegisterDialogState) {
        // Each call overwrites the previous state.
        state.value = newState
    }
}
