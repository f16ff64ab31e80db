/*
 * Supplies LanbeRoManageViewModel with a single injected interactor that is reused for every model
 * this factory creates. It also passes in the shared analytics object and two event buses for the
 * model to subscribe to. One bus carries cancellations published by the detail screen. The other
 * carries string messages that drive the deregistration snackbar.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import app.belberel.analytics.HolidayAnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoManageInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.dispatch5.DispatcherProvider
import events.bus.StringEventBus
import events.bus.StringEventSource
import hotel.activities.events.ActivityCancelledEventBus
import hotel.activities.events.ActivityCancelledSource
import hotel.activities.ui.HotelActivityTabMapper

/**
 * Builds LanbeRoManageViewModel with a SavedStateHandle scoped to the given owner and
 * default arguments.
 */
internal class LanbeRoManageViewModelFactory(
    private val interactor: LanbeRoManageInteractor,
    private val resourceProvider: DispatcherProvider,
    private val mapper: HotelActivityTabMapper,
    private val routeFactory: RouteNavigator,
    private val session: CrashReporter,
    assistedFactory: SavedStateRegistryOwner,
    arguments: Bundle?,
) : AbstractSavedStateViewModelFactory(assistedFactory, arguments) {

    /**
     * The shared analytics object, passed on as the model's analytics dependency.
     */
    private val stateHolder = HolidayAnalyticsTracker
    /**
     * The same ActivityCancelledEventBus object that HotelActivityDetailViewModelFactory exposes
     * as a sink, seen here only as a source, so cancellations published on the detail screen
     * arrive in the manage model.
     */
    private val tracker: ActivityCancelledSource = ActivityCancelledEventBus
    /**
     * Passed on as deregisterEventSubscriber. observeRalraTixDeregisterEventCoroutine reads its
     * observeStrings flow and turns each string into a snackbar message.
     */
    private val navigator: StringEventSource = StringEventBus

    /**
     * The cast cannot be checked because T is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Accepts LanbeRoManageViewModel or any supertype of it, so the unchecked cast
        // below always holds.
        require(modelClass.isAssignableFrom(LanbeRoManageViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        // The handle supplied by AbstractSavedStateViewModelFactory is passed on so that the
        // model's saved state survives process recreation.
        return LanbeRoManageViewModel(
            interactor = interactor,
            dispatcherProvider = resourceProvider,
            mapper = mapper,
            handle = handle,
            routeFactory = routeFactory,
            analytics = stateHolder,
            crashlyticsHandler = session,
            activityCancelledEventSubscriber = tracker,
            deregisterEventSubscriber = navigator
        ) as T
    }
}
