/*
 * Creates HotelServiceLevelViewModel through the saved-state factory base class, which gives each
 * created model a SavedStateHandle built from the owner's saved state and seeded with defaultArgs.
 * The view model reads its reservation code, hotel id, dates and cmdId from that handle when it
 * loads, so those values must arrive through defaultArgs or earlier saved state.
 */
package com.valraren.tda.components.hotel.servicelevel.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.hotel.servicelevel.mapper.ValleZaMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import app.hotel.servicelevel2.HotelServiceLevelRepository

class HotelServiceLevelSavedStateFactory(
    private val hotelServiceLevelRepository: HotelServiceLevelRepository,
    private val valleZaMapper: ValleZaMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val analytics: HotelServiceLevelAnalytics,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The key is ignored, so only modelClass decides what gets built.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return if (modelClass.isAssignableFrom(HotelServiceLevelViewModel::class.java)) {
            HotelServiceLevelViewModel(
                hotelServiceLevelRepository,
                valleZaMapper,
                schedulerProvider,
                routeFactory,
                analytics,
                handle,
                crashlyticsHandler
            ) as T
        } else {
            // Reached for any class that is neither HotelServiceLevelViewModel nor a supertype of
            // it.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
