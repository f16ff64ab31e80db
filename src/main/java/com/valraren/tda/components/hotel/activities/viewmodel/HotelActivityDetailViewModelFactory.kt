/*
 * Creates HotelActivityDetailViewModel with a SavedStateHandle taken from the owner's saved-state
 * registry and seeded with the given arguments. Constructor dependencies are passed straight
 * through. The analytics tracker and the booked and cancelled event buses are shared objects kept
 * in fields. Every view model built here therefore talks to the same bus instances as the rest of
 * the screen.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import app.belberel.analytics.HolidayAnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoDetailInteractor
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import com.valraren.tda.components.hotel.activities.repository.HotelMssngrLoginRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import app.dispatch5.DispatcherProvider
import hotel.activities.events.ActivityBookedEventBus
import hotel.activities.events.ActivityBookedSource
import hotel.activities.events.ActivityCancelledEventBus
import hotel.activities.events.ActivityCancelledSink
import hotel.activities.ui.ActivityListItemFactory

internal class HotelActivityDetailViewModelFactory(
    assistedFactory: SavedStateRegistryOwner,
    arguments: Bundle?,
    private val repository: LanbeRoRepository,
    private val resourceProvider: DispatcherProvider,
    private val mapper: ActivityListItemFactory,
    private val utils: ExternalIntents,
    private val iabRouter: IabBuilder,
    private val routeFactory: RouteNavigator,
    private val session: CrashReporter,
    private val mssngrLoginRepository: HotelMssngrLoginRepository
) : AbstractSavedStateViewModelFactory(assistedFactory, arguments) {
    /**
     * The shared analytics object, handed to the view model as its analytics dependency.
     */
    private val stateHolder = HolidayAnalyticsTracker
    /**
     * Exposed only as a source, so the detail model can subscribe to booked events but not publish
     * them; observeActivityBookedCoroutine collects from it.
     */
    private val activityMapper: ActivityBookedSource = ActivityBookedEventBus
    /**
     * Exposed only as a sink, so the detail model publishes cancellations here.
     * LanbeRoManageViewModelFactory hands the same ActivityCancelledEventBus to the manage model
     * as a source, which is how a cancel reaches the manage screen.
     */
    private val deregisterUseCase: ActivityCancelledSink = ActivityCancelledEventBus

    /**
     * The cast to T cannot be checked because of erasure. The require check below is what keeps it
     * sound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Passes for HotelActivityDetailViewModel itself or any supertype such as ViewModel. Any
        // other class throws IllegalArgumentException with this message.
        require(modelClass.isAssignableFrom(HotelActivityDetailViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        // Each create call builds a new LanbeRoDetailInteractor over the shared
        // repositories.
        return HotelActivityDetailViewModel(
            activityInteractor = LanbeRoDetailInteractor(repository, mssngrLoginRepository),
            savedStateHandle = handle,
            dispatcherProvider = resourceProvider,
            mapper = mapper,
            sharingUtils = utils,
            iabBuilder = iabRouter,
            routeFactory = routeFactory,
            analytics = stateHolder,
            crashlyticsHandler = session,
            activityBookedEventSubscriber = activityMapper,
            activityCancelledEventPublisher = deregisterUseCase
        ) as T
    }

}
