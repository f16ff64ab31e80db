/*
 * Shows a generic error screen for the guides fragment. It takes the first behavior whose class is
 * exactly EmptyStateBehavior2, so subclasses don't match, and shows unknown-error texts with a
 * retry that calls loadCountries. If there is no such behavior, nothing is shown.
 */
package com.valraren.tda.components.guides.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorStateHandler(
    private val guidesFragment: GuidesFragment
) : (ErrorState) -> Unit {

    override fun invoke(error: ErrorState) {
        (guidesFragment.behaviors.behaviorList
            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
            ?.showEmptyState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title,
                R.string.core_error_unknown_body,
                R.string.core_error_retry,
                { guidesFragment.viewModel.loadCountries() }
            )
    }

}
