package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorRetryAction(
    private val error: ErrorState,
    private val fragment: FlightTabsDialogFragment,
) : Function0<Unit> {
    /**
     * EmptyError retries via onEmptyErrorRetry; every other error goes to onErrorRetry.
     */
    override fun invoke() {
        if (error is ErrorState.EmptyError) {
            fragment.viewModel.onEmptyErrorRetry()
            return
        }
        fragment.viewModel.onErrorRetry()
    }
}
