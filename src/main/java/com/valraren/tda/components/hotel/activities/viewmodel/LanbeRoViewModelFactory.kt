/*
 * Builds the filter view model with the filter data given to the factory and a shared analytics
 * tracker. Any other requested class ends in an exception.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.hotel.activities.models.HotelListFiltersData
import app.belberel.analytics.HolidayAnalyticsTracker

class LanbeRoViewModelFactory(
    private val hotelListFiltersData: HotelListFiltersData,
) : ViewModelProvider.Factory {

    /**
     * The tracker is HolidayAnalyticsTracker itself rather than a value passed in, so every filter
     * view model this factory creates gets the same one.
     */
    private val analytics = HolidayAnalyticsTracker

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of LanbeRoFilterViewModel, and
        // it builds the filter view model in that case too.
        if (modelClass.isAssignableFrom(LanbeRoFilterViewModel::class.java)) {
            return LanbeRoFilterViewModel(
                hotelListFiltersData = hotelListFiltersData,
                analytics = analytics,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
