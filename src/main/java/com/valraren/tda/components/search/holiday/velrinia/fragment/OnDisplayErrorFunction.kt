/*
 * Switches the fragment to an error view: it stops loading, hides the destinations list, bubbles
 * list, divider and search view, then shows an empty-state message in their place. A
 * RetryableError gets a retry button whose click runs that error's own retry action through
 * ErrorRetryAction; any other ErrorState shows the same icon, title and subtitle with no button.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

internal class OnDisplayErrorFunction(private val fragment: VelriNiaFragment) : (ErrorState) -> Unit {
    override fun invoke(input: ErrorState) {
        val behaviors = fragment.behaviors
        // Behaviors are looked up by their exact class
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(false, false)
        // These views are hidden even when no EmptyStateBehavior2 is registered, in which case no
        // message replaces them.
        fragment.destinationsList.hide()
        fragment.bubblesList.hide()
        fragment.bubblesListDivider.hide()
        fragment.searchView.hide()
        (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)?.let {
            when (input) {
                is ErrorState.RetryableError -> {
                    // The smart cast in this branch keeps the cast inside ErrorRetryAction from
                    // failing.
                    it.showEmptyState(
                        iconRes = R.drawable.ic_something_went_wrong,
                        title = R.string.core_error_unknown_title,
                        description = R.string.core_error_unknown_holidayssearch_subtitle,
                        optionalAction = R.string.core_error_retry,
                        optionalActionClickAction = ErrorRetryAction(input)
                    )
                }
                else -> {
                    it.showEmptyState(
                        iconRes = R.drawable.ic_something_went_wrong,
                        title = R.string.core_error_unknown_title,
                        description = R.string.core_error_unknown_holidayssearch_subtitle
                    )
                }
            }
        }
    }
}
