/*
 * Builds RepVisitingHoursViewModel for ViewModelProvider from the repository, mapper and
 * dispatcher provider passed in at construction, and fails on any other requested class.
 */
package com.valraren.tda.components.hotel.servicelevel.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.hotel.servicelevel.mapper.ScheduleMapper
import app.dispatch5.DispatcherProvider
import app.hotel.servicelevel2.HotelServiceLevelRepository

class HotelServiceLevelProviderFactory(
    private val hotelServiceLevelRepository: HotelServiceLevelRepository,
    private val mapper: ScheduleMapper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is RepVisitingHoursViewModel or one of its supertypes,
        // so a request for ViewModel itself also returns this type.
        return if (modelClass.isAssignableFrom(RepVisitingHoursViewModel::class.java)) {
            RepVisitingHoursViewModel(
                hotelServiceLevelRepository,
                mapper,
                dispatcherProvider
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
