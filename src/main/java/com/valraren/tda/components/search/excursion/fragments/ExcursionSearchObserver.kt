/*
 * Updates the excursion search screen from observed values. The integer given at construction
 * picks what each value is taken to be: 0 is a list of search form items, 1 is the shortlist
 * button state, and any other number is a list of recently viewed excursions. Each branch casts
 * the untyped value to its expected type and writes the result into the fragment's binding views.
 * The fragment's binding, shake animation and recent searches adapter must already exist when
 * onChanged runs.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.search.excursion.models.ExcursionSearchFormShortlistUiModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel.SearchItem
import com.valraren.tda.core.di.resources.ResourceHolder

class ExcursionSearchObserver(
    private val fragment: ExcursionSearchFragment,
    private val observerType: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The type never changes after construction, so each instance always runs the same branch.
        when (observerType) {
            // Search form items
            0 -> {
                (value as List<SearchItem>?)?.forEach { item ->
                    when (item) {
                        is SearchItem.WhereTo -> {
                            // A blank value, such as "" or "  ", shows the hint instead of the
                            // value, because the two visibility calls get opposite flags.
                            val text = item.value
                            with(fragment.binding) {
                                whereToHint.setVisibleOrInvisible(text.isBlank())
                                whereToValue.setVisibleOrInvisible(!text.isBlank())
                                Sydalio.setText2(whereToValue, text)
                            }
                            // The flag is nullable, so null leaves the label colour and animation
                            // as they were.
                            when (item.isValidField) {
                                true -> {
                                    fragment.binding.whereToLabel.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.brand_search_colours))
                                }
                                false -> {
                                    fragment.binding.whereToLabel.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.tui_red))
                                    // The shake plays again on every emission that carries an
                                    // invalid field.
                                    fragment.binding.whereToLabel.startAnimation(fragment.animShake)
                                }
                                else -> {}
                            }
                        }
                        is SearchItem.When -> {
                            Sydalio.setText2(fragment.binding.whenValue, item.value)
                        }
                        is SearchItem.SearchButton -> {
                            // The clear button follows the SearchButton item's isVisible flag.
                            fragment.binding.clearButton.transparentButton.setErrorVisibility(item.isVisible)
                        }
                        is SearchItem.Loading -> {
                            with(fragment.binding) {
                                // While loading, the progress indicator takes the place of the
                                // where-to icon. It is made visible before show() is called.
                                if (item.isLoading) {
                                    whereToIcon.makeInvisible()
                                    progress.visibility = View.VISIBLE
                                    progress.show()
                                } else {
                                    progress.hide()
                                    whereToIcon.show()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Shortlist button
            1 -> {
                // The cast throws if the value is null or of another type.
                val viewState = value as ExcursionSearchFormShortlistUiModel
                fragment.binding.actionButton.setIconResource(viewState.drawable)
                Sydalio.setText2(fragment.binding.actionButton, viewState.text)
            }
            // Recently viewed excursions
            else -> {
                val list = value as List<BaseViewModel>
                with(fragment.binding) {
                    Sydalio.setText2(recentViewedExcursionsTitle, ResourceHolder.getStringProvider().getString(R.string.excursions_recently_viewed))
                    // The title and the list get the same flag, so an empty list passes false to
                    // both.
                    recentViewedExcursionsTitle.setErrorVisibility(list.isNotEmpty())
                    recentViewedExcursionsList.setErrorVisibility(list.isNotEmpty())
                }
                // An empty list is submitted too, so the adapter's previous rows are replaced.
                fragment.recentSearchesAdapter.submitList(list)
            }
        }
    }
}
