/*
 * Builds HotelTuiWelcomeScheduleViewModel for ViewModelProvider from the repository, mapper and
 * dispatcher provider given at construction, and rejects every other class.
 */
package com.valraren.tda.components.hotel.servicelevel.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.ScheduleVisitingHoursMapper
import app.dispatch5.DispatcherProvider
import app.hotel.servicelevel2.HotelServiceLevelRepository

class HotelTuiWelcomeScheduleViewModelFactory(
    private val hotelServiceLevelRepository: HotelServiceLevelRepository,
    private val mapper: ScheduleVisitingHoursMapper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for HotelTuiWelcomeScheduleViewModel or any supertype, so a request for
        // ViewModel also returns this type. The cast to T is unchecked.
        return if (modelClass.isAssignableFrom(HotelTuiWelcomeScheduleViewModel::class.java)) {
            HotelTuiWelcomeScheduleViewModel(
                hotelServiceLevelRepository,
                mapper,
                dispatcherProvider
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
