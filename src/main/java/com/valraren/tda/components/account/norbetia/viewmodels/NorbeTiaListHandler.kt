/*
 * Sends the results of the companion list subscriptions into NorbeTiaViewModel and picks the
 * action from the index fixed at construction. Loaded models are filtered down to cards and
 * published together with a content or data-error state. A throwable becomes a network-failure
 * state, and an update result is stored in events through the view model's load call.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

import functions.ActionConsumer
import app.network.error.asNetworkError
import app.pelvoza.NorbeTiaResult
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel
import com.valraren.tda.components.account.norbetia.uimodels.base.NorbeTiaBaseUiModel

private fun NorbeTiaViewModel.addOnUpdateEvent(event: NorbeTiaResult) {
    load {
        this.events.value = event
    }
}

private fun NorbeTiaViewModel.addOnNorbeTiaErrorEvent(error: Throwable) {
    uiState.value = UiState.ErrorUiState(ErrorState.NetworkFailure(error.asNetworkError()))
}

private fun NorbeTiaViewModel.loadCards(travelCompanions: List<NorbeTiaBaseUiModel>) {
    // Only the card models reach the list; the adapter shows companion cards alone.
    norbeTiaCards.value = travelCompanions.filterIsInstance<NorbeTiaCardUiModel>()
    // The emptiness check runs on the unfiltered list, so a non-empty list with no cards still
    // gives ContentUiState and an empty card list.
    if (travelCompanions.isEmpty()) {
        uiState.value = UiState.ErrorUiState(ErrorState.DataError(null))
    } else {
        uiState.value = UiState.ContentUiState
    }
}

// Index 0 shows the loaded cards, 1 shows the load error, any other forwards an update event.
internal class NorbeTiaListHandler(
    private val _owner: NorbeTiaViewModel,
    private val _id2: Int,
) : ActionConsumer<Any?> {
    override fun accept(o: Any?) {
        when (_id2) {
            0 -> {
                val it = o as List<NorbeTiaBaseUiModel>
                _owner.loadCards(it)
            }
            1 -> {
                _owner.addOnNorbeTiaErrorEvent(o as Throwable)
            }
            else -> {
                // Any value other than a NorbeTiaResult throws ClassCastException here.
                _owner.addOnUpdateEvent(o as NorbeTiaResult)
            }
        }
    }
}
