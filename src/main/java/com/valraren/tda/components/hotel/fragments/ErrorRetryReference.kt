/*
 * Retry callback for the submit screen's error state that restores the submitting view and sends
 * the check-in again.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior

internal class ErrorRetryReference (
    private val receiver: HotelCheckInSubmitFragment
): () -> Unit {
    override fun invoke() {
        receiver.apply {
            behaviors.findBehavior<ToolbarBehavior>()?.let {
                // Removes the navigation icon that handleError added, so no back action shows
                // during the retry.
                it.getToolbar()?.navigationIcon = null
            }
            behaviors.findBehavior<EmptyStateBehavior2>()?.hideEmptyState()
            showSubmittingFooter()
            viewModel.retryCheckIn(showLoading = true)
        }
    }

}
