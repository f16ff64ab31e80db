/*
 * Handles an error state on SummaryFragment by hiding the footer containers, ending the loading
 * state and showing the generic error empty state, whose retry action runs RetryAction on the same
 * fragment.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorAction(
    private val receiver: SummaryFragment,
) : (ErrorState) -> Unit {

    override fun invoke(error: ErrorState) {
        with(receiver) {
            (behaviorManager.behaviors.find {
                it::class == FooterBehavior::class
            } as? FooterBehavior)?.hideContainers()
            onLoading(false)
            (behaviorManager.behaviors.find {
                it::class == EmptyStateBehavior2::class
            } as? EmptyStateBehavior2)?.showEmptyState(
                iconRes = R.drawable.ic_something_went_wrong,
                title = R.string.core_error_unknown_title,
                description = R.string.core_error_unknown_holidayssearch_subtitle,
                optionalAction = R.string.core_error_retry,
                optionalActionClickAction = CallbackWrapper(
                    callback = RetryAction(receiver),
                ),
            )
        }
    }
}
