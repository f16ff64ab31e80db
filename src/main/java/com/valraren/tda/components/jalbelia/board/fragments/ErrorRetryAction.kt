/*
 * Retry callback for the board's error screen. An empty error refreshes the price; any other error
 * re-selects the board's current element with its initial total price and the postErrorState flag.
 */
package com.valraren.tda.components.jalbelia.board.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorRetryAction(
    private val errorState: ErrorState,
    private val board: BraneRixBoardFragment
) : () -> Unit {
    override fun invoke() {
        if (errorState is ErrorState.EmptyError) {
            board.viewModel.refreshPrice()
        } else {
            board.viewModel.selectElement(
                selectedElementId = board.selectedElementId,
                upgradeAmount = board.initialTotalPrice,
                subpageLookUp = board.postErrorState
            )
        }
    }
}
