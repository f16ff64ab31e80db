/*
 * Shows the seats fragment's error screen: it turns loading off, hides the footer containers and,
 * for a non-null error, shows an empty-state view with a retry button. The retry lambda picks its
 * request from the error type when clicked, reading the fragment's fields at that moment.
 */
package com.valraren.tda.components.jalbelia.seats.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorAction(
    private val fragment: HolidaySeatsFragment
) : (ErrorState?) -> Unit {
    override fun invoke(error: ErrorState?) {
        with(fragment) {
            onLoading(false)
            behaviorManager.behaviors.firstOrNull { it::class == FooterBehavior::class }.also {
                (it as? FooterBehavior)?.hideContainers()
            }
            // A null error only stops loading and hides the footer; no retry view appears.
            error?.let { state ->
                if (state is ErrorState.EmptyError) {
                    // The flag stays set on the fragment and is passed to later selectElement
                    // retries.
                    postErrorState = true
                }
                // EmptyError retries by refreshing the price; any other error re-selects the
                // stored element with the initial total.
                val action: () -> Unit = {
                    if (state is ErrorState.EmptyError) {
                        viewModel.refreshPrice()
                    } else {
                        viewModel.selectElement(
                            selectedElementId, initialTotalPrice, postErrorState
                        )
                    }
                }
                behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior2::class }.also {
                    (it as? EmptyStateBehavior2)?.showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_holidayssearch_subtitle,
                        R.string.core_error_retry,
                        { action() }
                    )
                }
            }
        }
    }
}
