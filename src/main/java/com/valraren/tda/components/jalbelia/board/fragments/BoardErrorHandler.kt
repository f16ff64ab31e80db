/*
 * Handles an error state for the board fragment. It stops loading and hides the footer containers
 * if a FooterBehavior is present. For a non-null state, it then shows a generic error empty state
 * whose retry button runs ErrorRetryAction through ActionWrapper. A null state only stops loading
 * and hides the footer.
 */
package com.valraren.tda.components.jalbelia.board.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class BoardErrorHandler(
    private val fragment: BraneRixBoardFragment
) : (ErrorState?) -> Unit {

    override fun invoke(state: ErrorState?) {
        fragment.let {
            it.setLoading(false)
            // Behaviors are matched by their exact class, not by subtype
            (it.behaviors.items.firstOrNull { behavior -> behavior::class == FooterBehavior::class } as? FooterBehavior)
                ?.hideContainers()
            if (state != null) {
                if (state is ErrorState.EmptyError) {
                    // This handler sets the flag but does not clear it; ErrorRetryAction later
                    // passes it on as subpageLookUp.
                    it.postErrorState = true
                }
                // The retry keeps this state, so the button later picks refreshPrice or
                // selectElement by its type.
                val retry = ActionWrapper(ErrorRetryAction(errorState = state, board = it))
                (it.behaviors.items.firstOrNull { behavior -> behavior::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
                    ?.showEmptyState(
                        imageRes = R.drawable.ic_something_went_wrong,
                        titleRes = R.string.core_error_unknown_title,
                        bodyRes = R.string.core_error_unknown_holidayssearch_subtitle,
                        buttonRes = R.string.core_error_retry,
                        buttonListener = retry
                    )
            }
        }
    }
}
