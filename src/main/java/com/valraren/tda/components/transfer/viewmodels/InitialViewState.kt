package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * The state before the transfer data is loaded: nothing to show yet ([Empty], which leaves the
 * screen as it is), or the booking could not be identified ([Error]).
 */
sealed class InitialViewState : TransferInfoViewState() {

    object Empty : InitialViewState()

    data class Error(val error: ErrorState) : InitialViewState()
}
