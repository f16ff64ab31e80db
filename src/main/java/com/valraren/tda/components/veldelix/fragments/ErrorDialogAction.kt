/*
 * Serves as an error callback for a VeldeLixTabFragment: it ignores the given ErrorState, finds
 * the fragment's EmptyStateBehavior, fills it with a generic unknown-error message and a retry
 * button bound to RetryAction, then shows it.
 */
package com.valraren.tda.components.veldelix.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

class ErrorDialogAction(val fragment: VeldeLixTabFragment) : (ErrorState) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: ErrorState) {
        // Only a behavior of exactly this class, not of a subclass
        (fragment.behaviors.behaviorList.firstOrNull { behavior ->
            behavior::class == EmptyStateBehavior::class
        } as? EmptyStateBehavior)?.apply {
            // If no such behavior is registered, the safe call skips this block and nothing is
            // shown.
            showError(
                R.string.core_error_unknown_body,
                R.string.core_error_retry,
                RetryAction(fragment)
            )
            show()
        }
    }
}
