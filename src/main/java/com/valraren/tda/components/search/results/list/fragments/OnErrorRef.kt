/*
 * Turns each error state of the results list into fragment UI. The two no-results states show an
 * empty state. The navigate-back and retry states show an error with an action. A pagination error
 * resets the adapter's paging and shows a message with a retry action.
 */
package com.valraren.tda.components.search.results.list.fragments

import app.viewconfig.EmptyStateViewConfig
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.adapters.PaginationState
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsErrorState

/**
 * Invokes [ZendeRaResultsFragment.onError].
 */
internal class OnErrorRef(private val receiver: ZendeRaResultsFragment) : (
    ZendeRaListResultsErrorState
) -> Unit {
    override fun invoke(state: ZendeRaListResultsErrorState) {
        // Edit search is hidden for every state, before the branch runs.
        receiver.setEditSearchVisible(isVisible = false)
        when (state) {
            is ZendeRaListResultsErrorState.NoResultsState -> {
                // Menu items are hidden only in the plain no-results case; with filters applied,
                // they keep their current visibility.
                receiver.setMenuItemsVisible(isVisible = false)
                receiver.showEmptyState(
                    config = EmptyStateViewConfig(
                        titleText = receiver.getStringProvider().getString(R.string.search_results_no_results_error_title),
                        subTitleText = receiver.getStringProvider().getString(R.string.search_results_no_results_error_subtitle)
                    )
                )
            }

            is ZendeRaListResultsErrorState.NoResultsWithAppliedFiltersState -> {
                // The state supplies its own reset callback, which runs when the clear-filters
                // action text is tapped.
                val resetFilters = state.resetFilters

                // Only this branch adds an icon and an action to the empty state.
                receiver.showEmptyState(
                    config = EmptyStateViewConfig(
                        titleText = receiver.getStringProvider().getString(R.string.search_results_no_results_error_title),
                        subTitleText = receiver.getStringProvider().getString(R.string.search_results_no_results_error_subtitle),
                        iconResource = R.drawable.ic_no_results_icon,
                        actionText = receiver.getStringProvider()
                            .getString(R.string.search_results_no_results_error_clear_filters_CTA),
                        actionTextClickAction = resetFilters
                    )
                )
            }

            is ZendeRaListResultsErrorState.ErrorWithNavigateBackState -> {
                // The action wraps the fragment itself rather than a callback taken from the
                // state.
                receiver.showErrorState(messageId = R.string.core_back_button, action = InvokeShowAction(receiver))
            }

            is ZendeRaListResultsErrorState.ErrorWithRetryState -> {
                val retry = state.retry
                // The retry callback comes from the state and is wrapped as the error view's
                // action.
                receiver.showErrorState(messageId = R.string.core_error_retry, action = InvokeFunctionAction(retry))
            }

            is ZendeRaListResultsErrorState.PaginationErrorState -> {
                // Paging is set back to idle before the message is shown.
                receiver.resultsAdapter.setPaginationState(PaginationState.Idle)
                receiver.showMessage(
                    message = receiver.getStringProvider().getString(R.string.search_results_pagination_error),
                    actionText = receiver.getStringProvider().getString(R.string.core_error_retry),
                    onAction = ToolbarClickListener(receiver, 0)
                )
            }
        }
    }
}
