/*
 * Handles an error on the product details screen in two steps. First it shows the empty-state view
 * with a generic error image, title, body and retry text. Then it resets the toolbar.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Invoked from [ProductDetailsFragment]
 */
internal class ErrorToolbarHandler(
    private val fragment: ProductDetailsFragment
) : ((ErrorState) -> Unit) {
    override fun invoke(errorState: ErrorState) = fragment.behaviors.run {
        findBehavior<EmptyStateBehavior>()?.run {
            showEmptyState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title,
                R.string.core_error_unknown_body,
                R.string.core_error_retry
            )
        }
        // This runs even when no empty-state behavior was found, so the toolbar is reset in both
        // cases.
        fragment.updateToolbar(ToolbarUiModel("", false, false), false)
    }
}
