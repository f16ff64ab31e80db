/*
 * Switches the flight tabs dialog into its error state when invoked. Loading is turned off first,
 * even for a null error; a null error changes nothing else. For a non-null error, the date
 * selector and bottom data are hidden. If an empty state behavior is present, it shows a generic
 * error with a retry button wired to ErrorRetryAction.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

internal class OnDisplayErrorReference(
    private val receiver: FlightTabsDialogFragment,
) : Function1<ErrorState?, Unit> {
    override fun invoke(p1: ErrorState?) {
        with(receiver) {
            onLoading(false)
            p1?.also { error ->
                if (error is ErrorState.EmptyError) {
                    // Only EmptyError sets pending, and its retry action calls reload rather than
                    // load.
                    viewModel.pending = true
                }
                val action = ErrorRetryAction(error, this)

                binding.apply {
                    dateSelector.dateSelectorLayout.hide()
                    bottomData.root.hide()
                    onLoading(false)
                    (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                        ?.showEmptyState(
                            R.drawable.ic_something_went_wrong,
                            R.string.core_error_unknown_title,
                            R.string.core_error_unknown_holidayssearch_subtitle,
                            R.string.core_error_retry,
                            action
                        )
                }
            }
        }
    }
}
