/*
 * Shows the fragment's empty-state view for any error state, and both the button label and the
 * retry action depend on whether the error is a GenericError.
 */
package com.valraren.tda.components.flight.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorStateObserver(
    private val fragment: FlightTabsFragment
) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        (fragment.behaviors.items.firstOrNull {
            // Only an exact class match counts, so if the behavior is a subclass of
            // EmptyStateBehavior nothing is shown.
            it::class == EmptyStateBehavior::class
        } as? EmptyStateBehavior)?.showEmptyState(
            imageRes = R.drawable.ic_something_went_wrong,
            titleRes = R.string.core_error_unknown_title,
            bodyRes = R.string.core_error_unknown_body,
            buttonRes = if (errorState is ErrorState.GenericError) {
                // For a GenericError, the error's own code is used as the button text resource in
                // place of the retry string.
                errorState.code
            } else R.string.core_error_retry,
            buttonListener = RetryAction(errorState, fragment)
        )
    }
}
