/*
 * Callback that updates the fragment for an error state. It ends loading and hides the footer
 * containers on every call, including a null error. For a non-null error, it also shows the
 * generic error empty state, whose retry button runs an ErrorRetryAction bound to that error.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Updates the screen based on error state
 * */
internal class ErrorHandler(private val fragment: HolidayTransfersFragment) : (ErrorState?) -> Unit {
    override fun invoke(error: ErrorState?) {
        fragment.onLoading(false)
        (
                fragment.behaviors.items.firstOrNull {
                    it::class == FooterBehavior::class
                } as? FooterBehavior
                )?.hideContainers()
        error?.let { err ->
            if (err is ErrorState.EmptyError) {
                // The retry action passes this flag to selectElement, so a later retry of a
                // non-empty error carries it along.
                fragment.postErrorState = true
            }
            // The retry action captures err, so an EmptyError retry refreshes the price and any
            // other error selects the stored element again.
            fragment.behaviors.items
                .firstOrNull { it::class == EmptyStateBehavior::class }
                ?.let { it as EmptyStateBehavior }
                ?.showEmptyState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_unknown_title,
                    R.string.core_error_unknown_holidayssearch_subtitle,
                    R.string.core_error_retry,
                    ActionWrapper(ErrorRetryAction(err, fragment))
                )
        }
    }
}
