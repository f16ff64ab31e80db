/*
 * Feeds the holiday search form fragment from several LiveData streams, one observer instance per
 * stream, with idx choosing the branch that handles it. Each branch casts the value to what its
 * stream is expected to carry, so each registration must pair a stream with the matching idx.
 * Branches 0 and 3 route state objects to the fragment's onDisplayData, onLoading and onError
 * handlers. Branches 1 and 2 set up the shortlist button, and branch 4 and the else branch fill
 * the two recent lists and recompute the background.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormShortlistUiModel
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormViewStateUiModel

class FormStateObserver(
    private val fragment: ZendeRaFormFragment,
    private val idx: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Values 0 to 4 select a named branch; any other value, negative ones included, lands in
        // the else branch that fills the recent searches list.
        when (idx) {
            0 -> with(fragment) {
                // with(fragment) binds the function references below to this fragment, so the
                // view-state dispatcher calls the fragment's own handlers for display, loading and
                // error.
                val viewState = value as ZendeRaFormViewStateUiModel
                ZendeRaFormViewStateUiModel.onZendeRaFormViewStateUiModel(
                    state = viewState,
                    onDisplayData = ::onDisplayData,
                    onLoading = ::onLoading,
                    onError = ::onError
                )
            }

            1 -> {
                // Only true acts here: false leaves the background and the button's text, listener
                // and visibility as they were.
                val visible = value as Boolean
                fragment?.let { frag ->
                    if (visible) {
                        // The form's root view turns grey when the shortlist button is shown.
                        val parentChain: View = frag.zendeRaFormBinding.rootView

                        parentChain.setBackgroundColor(
                            ContextCompat.getColor(
                                frag.requireContext(),
                                R.color.background_grey
                            )
                        )
                        Sydalio.setText2(
                            frag.shortlistHolidaysButton,
                            frag.stringProvider.getString(R.string.shortlist_my_saved_holidays)
                        )
                        // Taps are debounced by the delay held in the integer resource, and each
                        // one that passes opens the shortlist through recentlyViewedViewModel.
                        frag.shortlistHolidaysButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                            frag.recentlyViewedViewModel.openShortlist()
                        }
                        frag.shortlistHolidaysButton.show()
                    }
                }
            }

            2 -> {
                // Only the icon and text change here; the button's visibility stays as branch 1
                // left it.
                val model = value as ZendeRaFormShortlistUiModel
                fragment?.let { frag ->
                    frag.shortlistHolidaysButton.setIconResource(model.drawable)
                    Sydalio.setText2(frag.shortlistHolidaysButton, model.text)
                }
            }

            3 -> with(fragment) {
                // Uses the same three fragment handlers as branch 0, dispatched through whenState
                // for a plain UiState.
                val viewState = value as UiState
                viewState.whenState(
                    onError = ::onError,
                    onLoading = ::onLoading,
                    onDisplayData = ::onDisplayData
                )
            }

            4 -> {
                val items = value as List<BaseViewModel>
                fragment?.let { frag ->
                    frag.recentlyViewedAdapter.submitList(items)
                    // The second group's visibility follows whether the recently viewed list has
                    // items, so an empty list passes false.
                    frag.recentSearchesBinding.secondGroup.setErrorVisibility(items.isNotEmpty())
                    // Both list branches end here, so the background is recomputed each time
                    // either list is submitted.
                    frag.updateBackgroundColor()
                }
            }

            else -> {
                val list = value as List<BaseViewModel>
                fragment?.let { frag ->
                    frag.recentSearchesAdapter.submitList(list)
                    // The first group likewise tracks whether the recent searches list is
                    // non-empty.
                    frag.recentSearchesBinding.firstGroup.setErrorVisibility(list.isNotEmpty())
                    // Unlike branch 4, this branch also scrolls the recent list back to the top
                    // after submitting.
                    frag.scrollRecentListToTop()
                    frag.updateBackgroundColor()
                }
            }
        }
    }
}
