/*
 * Retries after an error. An EmptyError resubmits the selection; any other error reloads it from
 * the fragment's selectedItems, initialTotalPrice and postErrorState, which onViewCreated fills
 * from the saved bundle.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorRetryAction constructor(
    private val errorState: ErrorState,
    private val fragment: BraneRixLuggageFragment
) : () -> Unit {
    override fun invoke() {
        if (errorState is ErrorState.EmptyError) {
            fragment.viewModel.submitSelection()
        } else {
            fragment.viewModel.loadSelection(
                fragment.selectedItems,
                fragment.initialTotalPrice,
                fragment.postErrorState
            )
        }
    }
}
