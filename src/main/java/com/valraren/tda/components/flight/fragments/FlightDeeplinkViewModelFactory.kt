/*
 * Builds FlightDeeplinkViewModel from the deeplink values and dependencies it holds, plus the
 * SavedStateHandle that AbstractSavedStateViewModelFactory creates from the owner's saved-state
 * registry, with no default arguments.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import checkin.FlightCheckInUseCase
import analytics.tracking.TrackingEvent
import app.scheduler.SchedulerProvider
import com.valraren.tda.data.auth.CrashReporter
import flight.mapping.LocalizedMapper

class FlightDeeplinkViewModelFactory(
    private val customerName: String?,
    private val bookingRef: String?,
    private val isDirect: Boolean,
    private val flightInteractor: FlightCheckInUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val uiMapper: LocalizedMapper,
    private val analytics: TrackingEvent,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Accepts only FlightDeeplinkViewModel or one of its supertypes; any other class fails
        // here with IllegalArgumentException.
        require(modelClass.isAssignableFrom(FlightDeeplinkViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }

        // Arguments follow the view model's parameter order, where analytics comes before
        // uiMapper, unlike this factory's constructor; the require above makes the unchecked cast
        // hold.
        @Suppress("UNCHECKED_CAST")
        return FlightDeeplinkViewModel(
            customerName,
            bookingRef,
            isDirect,
            flightInteractor,
            schedulerProvider,
            analytics,
            uiMapper,
            handle,
            crashlyticsHandler
        ) as T
    }
}
