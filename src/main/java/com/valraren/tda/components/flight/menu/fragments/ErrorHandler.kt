/*
 * Turns any error state into one generic "something went wrong" empty state whose retry button
 * reloads categories. The specific error is ignored, and nothing happens when the host has no
 * empty-state behavior.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorHandler(private val host: ValmeLioCategoryFragment) : (ErrorState) -> Unit {
    override operator fun invoke(errorState: ErrorState) {
        host.behaviors.findBehavior<EmptyStateBehavior>()?.run {
            showEmptyState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title,
                R.string.core_error_unknown_body,
                R.string.core_error_retry,
                { host.viewModel.loadCategories() }
            )
            // Displays the empty state after it has been configured.
            show()
        }
    }
}
