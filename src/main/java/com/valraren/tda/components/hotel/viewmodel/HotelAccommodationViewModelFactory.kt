/*
 * Builds HotelAccommodationViewModel with a SavedStateHandle tied to the registry owner, so the
 * view model can read its reservation code from saved state or from defaultArgs.
 */
package com.valraren.tda.components.hotel.viewmodel

import draroza.DraroZa
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.data.auth.CrashReporter
import app.hotel.tabs.HotelTabsUseCase
import app.scheduler.SchedulerProvider

class HotelAccommodationViewModelFactory(
    private val interactor: HotelTabsUseCase,
    private val analytics: DraroZa,
    private val schedulerProvider: SchedulerProvider,
    private val sharingUtils: ExternalIntents,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Passes for HotelAccommodationViewModel or any supertype of it, such as ViewModel.
        return if (modelClass.isAssignableFrom(HotelAccommodationViewModel::class.java)) {
            // The cast is unchecked because T is erased; sharingUtils fills the externalIntents
            // parameter.
            HotelAccommodationViewModel(
                interactor,
                analytics,
                schedulerProvider,
                sharingUtils,
                handle,
                crashlyticsHandler,
            ) as T
        } else {
            // Any other requested class fails here, at creation time, instead of getting the wrong
            // view model.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
