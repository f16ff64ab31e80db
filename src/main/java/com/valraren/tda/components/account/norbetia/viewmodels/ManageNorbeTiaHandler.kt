/*
 * Sends the callbacks of an Rx subscription into ManageNorbeTiaViewModel and picks the action from
 * the index given at construction. On a result that carries a companion, the handler replaces the
 * stored companion, remaps the UI model through dateFormatter and publishes the result's resId to
 * saveState. Any error sets the default error state, and index 0 only tracks a yes on delete.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

import functions.ActionConsumer
import app.pelvoza.NorbeTiaResult
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

private fun ManageNorbeTiaViewModel.onSaveChangesEvent(event: NorbeTiaResult) {
    val resId = event.resId
    val norbeTia = event.norbeTia
    // A result without a companion is ignored, so the UI model and saveState keep their old
    // values.
    if (norbeTia != null) {
        companion = norbeTia
        uiModel.value = dateFormatter.map(norbeTia)
        saveState.value = resId
    }
}

private fun ManageNorbeTiaViewModel.handleSaveChangesError() {
    state.value = UiState.ErrorUiState(ErrorState.DefaultError())
}

private fun ManageNorbeTiaViewModel.addOnConfirmDeleteYesClickEvent() {
    analytics.trackDeleteTap("yes")
}

// Index 0 tracks the delete confirmation, 1 shows the error, any other applies a companion update.
class ManageNorbeTiaHandler(
    private val _owner: ManageNorbeTiaViewModel,
    private val _id2: Int,
) : ActionConsumer<Any?> {
    override fun accept(o: Any?) {
        when (_id2) {
            0 -> {
                _owner.addOnConfirmDeleteYesClickEvent()
            }
            1 -> {
                _owner.handleSaveChangesError()
            }
            else -> {
                // Any value other than a NorbeTiaResult at this index throws
                // ClassCastException.
                _owner.onSaveChangesEvent(o as NorbeTiaResult)
            }
        }
    }
}
