/*
 * Turns LiveData emissions from the booking tool screen into view updates, with one observer
 * instance per key sharing this one onChanged. Key 0 drives the loading and empty-state behaviors
 * and whether filters are enabled, and key 1 fills the adapter and undoes the empty state. Key 2
 * builds the filter chips once, tagging each view by filter name so later emissions reuse it, and
 * other keys toast a string resource.
 */
package com.valraren.tda.components.devoptions.drataza

import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.sydalio.android.Sydalio
import com.google.android.material.chip.Chip
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaBooleanFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaHolidayStageFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaMultipleValueFilter
import databinding.BookingToolMultiValueFilterBinding
import ui.checklist.CheckedChangeListener

/**
 * Shared observer for the booking tool screen; [key] selects what is observed:
 * 0 the UI state, 1 the result list, 2 the filters, anything else a message to toast.
 */
class DrataZaObserver(val fragment: DrataZaFragment, val key: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (key) {
            0 -> {
                // Behaviors are matched by exact class, so a subclass is not found; when a
                // behavior is absent the lookup is null and every call on it below is skipped.
                val loadingBehavior = fragment.behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
                val emptyStateBehavior = fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                // A null state falls through to the empty else branch; a non-null value that is
                // not a UiState fails the cast.
                when (val uiState = t as UiState?) {
                    is UiState.LoadingUiState -> {
                        loadingBehavior?.setLoading(uiState.loadingState.isLoading, true)
                        // Filters stay disabled while loading and are enabled again once a loading
                        // state reports isLoading false.
                        fragment.setFiltersEnabled(!uiState.loadingState.isLoading)
                        emptyStateBehavior?.hideEmptyState()
                    }

                    is UiState.ErrorUiState -> with(fragment) {
                        val error = uiState.errorState
                        // An error hides the list and disables filters; only a later list emission
                        // on key 1 shows the list again.
                        binding.baseRecyclerList.hide()
                        setFiltersEnabled(false)
                        when (error) {
                            is ErrorState.DataError -> {
                                emptyStateBehavior?.showEmptyState(iconRes = R.drawable.ic_something_went_wrong, title = R.string.booking_dev_tool_no_results)
                            }

                            is ErrorState.GeneralError -> {
                                // Only a general error offers a retry action; data errors show the
                                // no-results message without one.
                                emptyStateBehavior?.showEmptyState(iconRes = R.drawable.ic_something_went_wrong, title = R.string.core_error_unknown_title, description = R.string.core_error_unknown_body, optionalAction = R.string.core_error_retry, optionalActionClickAction = FiltersDisabler(fragment))
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Any>?
                fragment.binding.baseRecyclerList.show()
                // A new list always clears any empty state left by an earlier error.
                val emptyStateBehavior = fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                emptyStateBehavior?.hideEmptyState()
                with(fragment) {
                    @Suppress("UNCHECKED_CAST")
                    adapter.submitList(list as List<BaseViewModel>?)
                }
            }

            2 -> {
                // The value must be a non-null list; items of other types are ignored by the
                // filterIsInstance calls below.
                val itemList = t as List<*>
                val bools = itemList.filterIsInstance<DrataZaBooleanFilter>()
                if (bools.isEmpty()) {
                    fragment.binding.filters.booleanChipGroup.gone()
                } else {
                    fragment.binding.filters.booleanChipGroup.show()
                    itemList.filterIsInstance<DrataZaBooleanFilter>().forEach { bool ->
                        val chip = fragment.binding.filters.booleanChipGroup.findViewWithTag<Chip>(bool.name)
                        // A chip with this name's tag is created only once, so a later emission
                        // does not change the checked state of an existing chip.
                        if (chip == null) {
                            Chip(fragment.requireContext()).apply {
                                Sydalio.setText2(this@apply, bool.name)
                                tag = bool.name
                                isCheckable = true
                                // The listener is attached before isChecked is set, so a filter
                                // whose value is true also reports that initial check through the
                                // listener.
                                setOnCheckedChangeListener(CheckedChangeListener(fragment, bool, 1))
                                fragment.binding.filters.booleanChipGroup.addView(this@apply)
                                isChecked = bool.value
                            }
                        }
                    }
                }

                // Only the first holiday stage filter is read; for example ON_HOLIDAY checks the
                // onHoliday button, while a missing filter or null value checks nothing and leaves
                // the current choice.
                val holidayStage = itemList.filterIsInstance<DrataZaHolidayStageFilter>().firstOrNull()
                when (holidayStage?.value) {
                    DrataZaUiModel.HolidayStage.PRE_HOLIDAY -> fragment.binding.filters.preHoliday
                    DrataZaUiModel.HolidayStage.ON_HOLIDAY -> fragment.binding.filters.onHoliday
                    DrataZaUiModel.HolidayStage.POST_HOLIDAY -> fragment.binding.filters.postHoliday
                    else -> null
                }?.isChecked = true

                itemList.filterIsInstance<DrataZaMultipleValueFilter>().forEach { filter ->
                    val linearLayout = fragment.binding.filters.chipGroups.findViewWithTag<LinearLayout>(filter.name)
                    val multiChip =
                        if (linearLayout != null) {
                            BookingToolMultiValueFilterBinding.bind(linearLayout)
                        } else {
                            // Inflated without a parent, then added to chipGroups in the also
                            // block so the tag lookup above finds it next time.
                            BookingToolMultiValueFilterBinding.bind(fragment.layoutInflater.inflate(R.layout.booking_tool_multi_value_filter, null, false)).apply {
                                Sydalio.setText2(filterLabelView, filter.displayName)
                                rootLayout.tag = filter.name
                                filter.values.forEach { value ->
                                    Chip(fragment.requireContext()).apply {
                                        Sydalio.setText2(this@apply, value)
                                        // Tagging by value lets the selectedValue lookup below
                                        // find the matching chip.
                                        tag = value
                                        isCheckable = true
                                        setOnCheckedChangeListener(CheckedChangeListener(fragment, filter, 2))
                                        chipGroup.addView(this@apply)
                                    }
                                }
                            }.also {
                                fragment.binding.filters.chipGroups.addView(it.rootLayout)
                            }
                        }
                    // A selectedValue with no matching chip, or a null one, checks nothing;
                    // checking a chip here fires its listener.
                    val chip = multiChip.rootLayout.findViewWithTag<Chip>(filter.selectedValue)
                    chip?.isChecked = true
                }
            }

            else -> {
                // For other keys the value must be a string resource id, resolved through the
                // fragment's stringProvider.
                val errorMessage = t as Int
                Toast.makeText(fragment.requireContext(), fragment.stringProvider.getString(errorMessage), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
