/*
 * Reacts to an ErrorState for the details fragment by choosing the recovery UI for each error
 * kind. A network failure hides the list, shows an empty state whose retry button reopens the trip
 * switcher, and clears the progress text. A code error shows a message whose retry action reloads
 * the data through the view model.
 */
package com.valraren.tda.components.obdetra.fragments

import com.valraren.tda.R
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

internal class ErrorStateHandler(private val fragment: ObdeTraDetailsFragment) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        when (error) {
            is ErrorState.NetworkFailure -> {
                fragment.recyclerView.hide()
                // Only a behavior of exactly this class is used, not one of its subclasses
                (fragment.behaviors.items.firstOrNull {
                    it::class == EmptyStateBehavior2::class
                } as? EmptyStateBehavior2)?.let {
                    it.showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_body,
                        R.string.core_error_retry,
                        {
                            fragment.viewModel.onTripSwitcherClicked(
                                TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER
                            )
                        }
                    )
                }
                // This runs after the empty-state setup even when no exact EmptyStateBehavior2 was
                // found, so the progress is cleared in either case.
                fragment.updateProgress("", false)
            }
            is ErrorState.CodeError -> {
                // Unlike a network failure, the list and the empty state are left as they are;
                // only a message with a retry action is shown.
                fragment.showMessage(
                    messageText = fragment.stringProvider.getString(R.string.excursions_booking_details_doc_error),
                    actionText = fragment.stringProvider.getString(R.string.core_error_retry),
                    {
                        fragment.viewModel.initData(
                            false,
                            TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER
                        )
                    }
                )
            }
        }
    }
}
