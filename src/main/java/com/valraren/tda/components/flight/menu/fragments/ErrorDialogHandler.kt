/*
 * Whenever it is called with an error state, the products fragment shows its empty-state view with
 * a generic error image and title.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Invoked from [ValmeLioProductsFragment]
 */
internal class ErrorDialogHandler(
    private val fragment: ValmeLioProductsFragment
) : ((ErrorState) -> Unit) {
    override fun invoke(errorState: ErrorState) {
        fragment.behaviors.run {
            // If no empty-state behavior was added, findBehavior returns null and nothing is
            // shown.
            findBehavior<EmptyStateBehavior>()?.showEmptyState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title
            )
        }
    }
}
