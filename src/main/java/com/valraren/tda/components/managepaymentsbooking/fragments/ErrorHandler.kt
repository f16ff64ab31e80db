/*
 * Handles the error branch of the screen state. A network failure shows the fragment's error view,
 * and its retry reloads the booking through ReloadAction. Any other error state shows nothing. In
 * every case the CTA content then gets setErrorVisibility(false).
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setErrorVisibility

/**
 * Error state action
 * @param fragment instance of [ManageBookingFragment]
 */
internal class ErrorHandler(
    private val fragment: ManageBookingFragment
) : (ErrorState) -> Unit {

    override fun invoke(state: ErrorState) {
        fragment.run {
            when (state) {
                is ErrorState.NetworkFailure -> showError(
                    networkError = state.networkError,
                    onRetry = ReloadAction(fragment = this)
                )
                else -> {
                    // do nothing
                }
            }
            ctaBinding.content.setErrorVisibility(false)
        }
    }
}
