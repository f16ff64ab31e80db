/*
 * Turns an error state into the fragment's empty-state screen. For each of four ErrorUiState kinds
 * it finds the fragment's EmptyStateBehavior2 and shows it with the same icon, title, subtitle and
 * brand colours. Only the button label and the callback change between kinds: RetrySearchAction,
 * BackNavigationAction, ErrorRetryAction or ResetFormAction2. Whatever the state, the form and
 * recent-search views are then hidden and the fragment is notified with false.
 */
package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import app.error.ErrorUiState

internal class DisplayErrorHandler(private val fragment: FlightSearchFormFragment) : Function1<ErrorState, Unit> {
    override fun invoke(state: ErrorState) {
        when (state) {
            is ErrorUiState.Retry -> {
                // Only a behavior of exactly this class is used, not a subclass
                val emptyStateBehavior2 = fragment.behaviors.items.firstOrNull { !(it::class.java != EmptyStateBehavior2::class.java) } as? EmptyStateBehavior2
                // If the fragment holds no behavior of exactly that class, nothing is shown for
                // this state, yet the views below are still hidden.
                if (emptyStateBehavior2 != null) {
                    emptyStateBehavior2.showEmptyState(
                        R.drawable.ic_information,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_flightsearch_subtitle,
                        R.string.core_error_retry, RetrySearchAction(fragment),
                        colorConfig = ColorConfig(R.color.brand_primary, R.color.white_font, R.color.white_font, R.color.white_font)
                    )
                }
            }
            is ErrorUiState.Dismiss -> {
                // Same lookup as above, but here the button navigates back through the view model
                // instead of retrying the search.
                val emptyStateBehavior2 = fragment.behaviors.items.firstOrNull { !(it::class.java != EmptyStateBehavior2::class.java) } as? EmptyStateBehavior2
                if (emptyStateBehavior2 != null) {
                    emptyStateBehavior2.showEmptyState(
                        R.drawable.ic_information,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_flightsearch_subtitle,
                        R.string.core_error_retry, BackNavigationAction(fragment),
                        colorConfig = ColorConfig(R.color.brand_primary, R.color.white_font, R.color.white_font, R.color.white_font)
                    )
                }
            }
            is ErrorUiState.ActionError -> {
                // ErrorRetryAction receives this state itself, so its button runs the onRetry
                // callback the error carries rather than a fragment method.
                val emptyStateBehavior2 = fragment.behaviors.items.firstOrNull { !(it::class.java != EmptyStateBehavior2::class.java) } as? EmptyStateBehavior2
                if (emptyStateBehavior2 != null) {
                    emptyStateBehavior2.showEmptyState(
                        R.drawable.ic_information,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_flightsearch_subtitle,
                        R.string.core_error_retry, ErrorRetryAction(state),
                        colorConfig = ColorConfig(R.color.brand_primary, R.color.white_font, R.color.white_font, R.color.white_font)
                    )
                }
            }
            is ErrorUiState.Hidden -> {
                // Hidden uses the back-button label, and its action restores the form container;
                // this is the one branch whose button makes the form visible again.
                val emptyStateBehavior2 = fragment.behaviors.items.firstOrNull { !(it::class.java != EmptyStateBehavior2::class.java) } as? EmptyStateBehavior2
                if (emptyStateBehavior2 != null) {
                    emptyStateBehavior2.showEmptyState(
                        R.drawable.ic_information,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_flightsearch_subtitle,
                        R.string.core_back_button, ResetFormAction2(fragment),
                        colorConfig = ColorConfig(R.color.brand_primary, R.color.white_font, R.color.white_font, R.color.white_font)
                    )
                }
            }
            else -> Unit
        }
        // These steps run after the when for every state, including states matched by no branch.
        // The form and recent searches are hidden even when no empty state was found or shown.
        hide(fragment.formContainerGroup)
        hide(fragment.recentSearchesContainer)
        hide(fragment.myRecentSearches)
        // Passes false on every path here, unlike LoadingStateHandler, which can pass true.
        fragment.notifyVeldeLixFragment(false)
    }
}
