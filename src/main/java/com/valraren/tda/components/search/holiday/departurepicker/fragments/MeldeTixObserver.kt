/*
 * Single observer type whose constructor action code decides how each emitted value is cast and
 * applied to the fragment. Action 0 fills the results adapter. Action 1 unpacks a transient UI
 * state into error, loading, content, permission, done-button and dismiss callbacks. Action 2
 * shows or hides the done button, and any other code fills the recent-selections list. Every
 * branch casts value to the type it expects, so an observer wired to the wrong stream fails with a
 * ClassCastException.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixDoneUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureTransientUiState
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel

internal class MeldeTixObserver(
    private val fragment: DorveVanFragment,
    private val action: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // 0: results, 1: transient state, 2: done button, otherwise recent selections
        when (action) {
            0 -> {
                // The cast is unchecked, so a list with a different element type fails only later,
                // when an item is read as ZendeRaDepartureUiModel.
                fragment.airportAdapter.submitList(value as List<ZendeRaDepartureUiModel>)
            }
            1 -> {
                ZendeRaDepartureTransientUiState.onZendeRaDepartureTransientUiState(
                    value as ZendeRaDepartureTransientUiState,
                    {

                        // Error callback. getBehaviorOf can return null, and then ?.apply silently
                        // skips the step; the same holds for every behavior lookup below.
                        fragment.behaviors.getBehaviorOf(LoadingBehavior::class)?.apply {
                            setLoading(isLoading = false, directVisibility = false)
                        }
                        // Loading is stopped and the results list is hidden before either error
                        // view is shown.
                        fragment.recyclerView.hide()

                        // A DataError shows the no-match layout. Every other error shows a generic
                        // state whose retry button loads the departures again.
                        if (it !is ErrorState.DataError) {
                            fragment.behaviors.getBehaviorOf(EmptyStateBehavior2::class)?.apply {
                                showEmptyState(
                                    iconRes = R.drawable.ic_something_went_wrong,
                                    title = R.string.core_error_unknown_title,
                                    description = R.string.core_error_unknown_body,
                                    optionalAction = R.string.core_error_retry,
                                    optionalActionClickAction = {
                                        fragment.viewModel.loadDepartures()
                                    }
                                )
                            }
                        } else {
                            fragment.noMatchingLayout.show()
                        }
                    },
                    { isLoading ->
                        with(fragment.behaviors) {
                            getBehaviorOf(LoadingBehavior::class)?.apply {
                                setLoading(isLoading = isLoading, directVisibility = false)
                            }
                            // The empty state is cleared only when loading starts; on false it is
                            // left as it was. The list and the no-match layout are hidden in both
                            // cases, so in this observer the list comes back only through the
                            // content callback below.
                            if (isLoading) {
                                getBehaviorOf(EmptyStateBehavior2::class)?.apply {
                                    hideEmptyState()
                                }
                            }
                            fragment.recyclerView.hide()
                            fragment.noMatchingLayout.hide()
                        }
                    },
                    {

                        // Content callback: it clears the empty state and the loading indicator,
                        // then shows the results list and hides the no-match layout.
                        fragment.behaviors.getBehaviorOf(EmptyStateBehavior2::class)?.apply {
                            hideEmptyState()
                        }
                        fragment.behaviors.getBehaviorOf(LoadingBehavior::class)?.apply {
                            setLoading(isLoading = false, directVisibility = false)
                        }

                        fragment.recyclerView.show()
                        fragment.noMatchingLayout.hide()
                    },
                    {
                        fragment.run {
                            // The refresh runs at once. loadDepartures is not called directly; it is
                            // handed to the coarse-location permission request as its callback.
                            viewModel.refresh(fromReboot = true)
                            // Because refresh runs before the request, it happens whether or not
                            // the permission is later granted.
                            permissionsManager.requestPermissionsIfNotGranted(
                                fragment,
                                PermissionHelper.coarseLocationPermissions,
                                679,
                                { viewModel.loadDepartures() },
                            )
                        }
                    },
                    { isActive ->
                        fragment.configureDoneButton(isActive)
                    },
                    { fragment.dismiss() },
                )
            }
            // A visible button passes isClickable to configureDoneButton, the same method the
            // transient state's done-button callback uses. A hidden button ignores isClickable.
            2 -> {
                val doneButtonState = (value as HolidayMeldeTixDoneUiModel)
                if (doneButtonState.isVisible) {
                    fragment.configureDoneButton(doneButtonState.isClickable)
                } else {
                    fragment.doneButton.hide()
                }
            }
            else -> {
                // Reached for any action other than 0, 1 or 2.
                @Suppress("UNCHECKED_CAST")
                val recentSelections = value as List<ZendeRaDepartureBubblesListItemUiModel>
                // Passes true when at least one recent selection exists. An empty list passes
                // false, yet it is still submitted to the adapter.
                fragment.binding.dorveVanRecentSearchRecycleView.setErrorVisibility(
                    recentSelections.isNotEmpty(),
                )
                fragment.recentSearchAdapter.submitList(recentSelections)
            }
        }
    }
}
