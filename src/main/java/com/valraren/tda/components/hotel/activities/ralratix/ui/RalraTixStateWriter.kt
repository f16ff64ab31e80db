/*
 * Adapts a MutableState of dialog state to the Function1 interface; invoking it writes the given
 * state into that holder.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.MutableState
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterDialogState

internal class RalraTixStateWriter(
    private val state: MutableState<RalraTixGuardianChildRegisterDialogState>
) : Function1<RalraTixGuardianChildRegisterDialogState, Unit> {
    override fun invoke(newState: RalraTixGuardianChildRegisterDialogState) {
        // Last write wins; readers see only the latest state.
        state.value = newState
    }
}
