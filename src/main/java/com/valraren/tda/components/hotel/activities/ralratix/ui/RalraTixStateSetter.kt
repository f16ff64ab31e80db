/*
 * Exposes a MutableState of dialog state as a plain one-argument callback that stores each value
 * it receives.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.MutableState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class RalraTixStateSetter(
    private val state: MutableState<RalraTixGuardianChildRegisterDialogState>
) : Function1<RalraTixGuardianChildRegisterDialogState, Unit> {
    override fun invoke(newState: RalraTixGuardianChildRegisterDialogState) {
        // Replaces the whole value; nothing is merged.
        state.value = newState
    }
}
