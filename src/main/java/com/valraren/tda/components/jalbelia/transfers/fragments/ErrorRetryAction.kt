package com.valraren.tda.components.jalbelia.transfers.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Retry action for the error state: refreshes the price after an empty error,
 * otherwise selects the element again.
 * */
internal class ErrorRetryAction(
    private val state: ErrorState,
    private val fragment: HolidayTransfersFragment
) : () -> Unit {
    override fun invoke() {
        // The selected id, price and postErrorState are read from the fragment when tapped, not
        // when built.
        if (state is ErrorState.EmptyError) {
            fragment.viewModel.refreshPrice()
        } else {
            fragment.viewModel.selectElement(
                fragment.selectedElementId,
                fragment.initialTotalPrice,
                fragment.postErrorState
            )
        }
    }
}
