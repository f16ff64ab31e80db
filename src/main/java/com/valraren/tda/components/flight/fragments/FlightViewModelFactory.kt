/*
 * Builds FlightViewModel instances for a ViewModelProvider, holding every dependency the view
 * model needs and passing them to its constructor. create returns a new FlightViewModel when the
 * requested class is FlightViewModel or one of its supertypes, cast to the requested type. For any
 * other class it throws IllegalArgumentException naming that class. Each call to create makes a
 * new instance. Keeping that instance across configuration changes is left to the provider's
 * store.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import braze.ContentCardSource
import app.analytics.events2.ContentCardTracker
import checkin.FlightCheckInUseCase
import com.valraren.tda.components.flight.utils.UriActionResolver
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import app.braze.contentcards.ContentCardMapper
import flight.mapping.FlightUiMapper
import app.scheduler.SchedulerProvider
import analytics.tracking.TrackingEvent

class FlightViewModelFactory(private val bookingRef: String,
                             private val flightId: String,
                             private val interactor: FlightCheckInUseCase,
                             private val uiMapper: FlightUiMapper,
                             private val schedulerProvider: SchedulerProvider,
                             private val routeFactory: RouteNavigator,
                             private val ctaTargetHandler: UriActionResolver,
                             private val appboyContentCardObserver: ContentCardSource,
                             private val contentCardsUiModelMapper: ContentCardMapper,
                             private val contentCardAnalytics: ContentCardTracker,
                             private val flightAnalytics: TrackingEvent,
                             private val iabBuilder: IabBuilder,
                             private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for FlightViewModel itself and for any supertype. For example, a
        // request for ViewModel also gets a FlightViewModel, because FlightViewModel can be
        // assigned to it.
        if (modelClass.isAssignableFrom(FlightViewModel::class.java)) {
            // The unchecked cast holds because the check above ensures T is FlightViewModel or one
            // of its supertypes.
            return FlightViewModel(
                flightId,
                bookingRef,
                interactor,
                schedulerProvider,
                uiMapper,
                routeFactory,
                ctaTargetHandler,
                appboyContentCardObserver,
                contentCardsUiModelMapper,
                contentCardAnalytics,
                flightAnalytics,
                iabBuilder,
                crashlyticsHandler
            ) as T
        }
        // Reached only when the requested class cannot hold a FlightViewModel, such as an
        // unrelated ViewModel subclass.
        throw IllegalArgumentException("Could not find viewModel ${modelClass.name}")
    }
}
