/*
 * Switches the rooms dialog into an error display: footer containers are hidden, loading ends,
 * and, when an error state is given, an empty-state view with a retry action is shown. The retry
 * path depends on the error kind, either refreshing the price or re-selecting the current element
 * with the fragment's saved values.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorHandler(
    private val fragment: RoomsDialogFragment,
) : (ErrorState?) -> Unit {
    override fun invoke(errorState: ErrorState?) {
        val footerBehavior = fragment.behaviorManager.behaviors
            .firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior
        footerBehavior?.hideContainers()
        fragment.onLoading(isLoading = false)

        // A null error state only hides the footer and the loading indicator; no error view
        // appears.
        errorState?.let {
            if (it is ErrorState.EmptyError) {
                fragment.postErrorState = true
            }

            // The lambda reads the fragment's fields when clicked, not when built, so later
            // changes to them are used.
            val onRetryClicked = {
                if (it is ErrorState.EmptyError) {
                    fragment.viewModel.refreshPrice()
                } else {
                    fragment.viewModel.selectElement(
                        fragment.selectedElementId,
                        fragment.initialTotalPrice,
                        fragment.postErrorState
                    )
                }
            }

            val emptyStateBehavior = fragment.behaviorManager.behaviors
                .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
            emptyStateBehavior?.showEmptyState(
                iconRes = R.drawable.ic_something_went_wrong,
                title = R.string.core_error_unknown_title,
                description = R.string.core_error_unknown_holidayssearch_subtitle,
                optionalAction = R.string.core_error_retry,
                optionalActionClickAction = { onRetryClicked() }
            )
        }
    }
}
