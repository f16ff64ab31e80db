/*
 * Chooses how a failure is shown. An unknown error only switches the list footer to failed and
 * leaves the loaded cards visible. Any other error fills the screen with an empty state that
 * offers a retry. A null state only stops loading.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import jalbelia.pagination.JalbeLiaPaginationViewState

internal class OnDisplayErrorAction(
    private var receiver: FlightsSingleTabFragment
) : Function1<ErrorState?, Unit> {

    override fun invoke(errorState: ErrorState?) {
        receiver.setLoadingState(false)
        errorState?.let {
            if (it is ErrorState.UnknownError) {
                receiver.adapter
                    .setPaginationState(JalbeLiaPaginationViewState.failed)
            } else {
                // The retry button runs FlightsRetryAction against this fragment; the empty state
                // appears only if an EmptyStateBehavior2 is registered.
                val retryAction = FlightsRetryAction(receiver)
                receiver.setLoadingState(false)
                (
                    receiver.behaviors.behaviors.find {
                        it::class ==
                            EmptyStateBehavior2::class
                    } as? EmptyStateBehavior2
                )?.showEmptyState(
                    iconRes = R.drawable.ic_something_went_wrong,
                    title = R.string.core_error_unknown_title,
                    description = R.string.core_error_unknown_holidayssearch_subtitle,
                    optionalAction = R.string.core_error_retry,
                    optionalActionClickAction = retryAction
                )
            }
        }
    }
}
