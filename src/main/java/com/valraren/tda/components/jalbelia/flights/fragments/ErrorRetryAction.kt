package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorRetryAction(
    private val error: ErrorState,
    private val fragment: FlightTabsDialogFragment,
) : Function0<Unit> {
    /**
     * EmptyError (a failed flight choice) retries it via reload; every other error loads the
     * flights again.
     */
    override fun invoke() {
        if (error is ErrorState.EmptyError) {
            fragment.viewModel.reload()
            return
        }
        fragment.viewModel.load()
    }
}
