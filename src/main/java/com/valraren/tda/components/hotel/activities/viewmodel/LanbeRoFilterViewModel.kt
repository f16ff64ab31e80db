/*
 * Holds the filter list shown to the user and marks each option item as selected or not, from a
 * per-filter map of chosen option ids. The first read of filterItemsLazy fills filterItems, and
 * later changes to selectedOptions show only after applyFilterSelections runs again.
 * getSelectedFilterNames reads back whatever filterItems last held.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoFilterOptionUiModel
import com.valraren.tda.components.hotel.activities.models.HotelListFiltersData
import app.belberel.analytics.HolidayAnalyticsTracker

class LanbeRoFilterViewModel(
    internal val hotelListFiltersData: HotelListFiltersData,
    internal val analytics: HolidayAnalyticsTracker,
) : ViewModel() {

    val filterItems = MutableLiveData<List<BaseViewModel?>>()
    /**
     * toMutableMap makes a new map, so edits here leave hotelListFiltersData.selected as it was.
     */
    var selectedOptions = hotelListFiltersData.selected.toMutableMap()

    internal val filterItemsLazy: Lazy<LiveData<List<BaseViewModel?>>> = lazy {
        applyFilterSelections()
        filterItems
    }

    fun applyFilterSelections() {
        // An option is selected only when the set for its filterId holds its filterOptionId, so
        // filterId "price" with set {"low"} marks option "low" and not "high". A filterId missing
        // from the map gives false, and items that are not options pass through unchanged.
        filterItems.value = hotelListFiltersData.filters.map { viewModel ->
            if (viewModel is LanbeRoFilterOptionUiModel) {
                viewModel.copy(
                    selected = selectedOptions[viewModel.filterId]
                        ?.contains(viewModel.filterOptionId) == true
                )
            } else viewModel
        }
    }

    /**
     * Joins the names of selected options with ", ", such as "Pool, Spa". It returns an empty
     * string when filterItems has no value yet.
     */
    fun getSelectedFilterNames(): String {
        return filterItems.value?.let {
            it.filterIsInstance<LanbeRoFilterOptionUiModel>()
                .filter { filter -> filter.selected }
                .joinToString { item -> item.filterName }
        }.orEmpty()
    }
}
