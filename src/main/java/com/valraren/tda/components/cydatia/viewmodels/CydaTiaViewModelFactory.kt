/*
 * Builds the dashboard view model when a ViewModelProvider asks for it. create checks the
 * requested class, then passes each stored collaborator by name, so several differently named
 * fields are matched up. For example scheduler goes to schedulerProvider, observer to
 * guideOnlineUpdateObserver, tracker to syviTorDimensions and traceCompat to performanceTracker.
 * Each call builds a new instance; the provider keeps it for its owner.
 */
package com.valraren.tda.components.cydatia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.events4.TripSwitcherAnalytics
import app.cydatia.mapping.CydaTiaDependencies
import app.scheduler.SchedulerProvider
import com.valraren.tda.analytics.SyviTorTracker
import com.valraren.tda.components.cydatia.mappers.CydaTiaItemMapper
import com.valraren.tda.components.messages.guideonline.GuideOnlineStateSource
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.dataingestion.performance.PerformanceTracer

/**
 * Builds the trip dashboard view model from the collaborators the fragment creates.
 */
@Suppress("LongParameterList")
internal class CydaTiaViewModelFactory(
    private val dependencies: CydaTiaDependencies,
    private val scheduler: SchedulerProvider,
    private val observer: GuideOnlineStateSource,
    private val tracker: SyviTorTracker,
    private val routeFactory: RouteNavigator,
    private val iabRouteBuilder: IabBuilder,
    private val mapper: CydaTiaItemMapper,
    private val cydaTiaAnalytics: TripSwitcherAnalytics,
    private val timsNotificationHandler: TimsNotificationHandler,
    private val traceCompat: PerformanceTracer,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom passes CydaTiaViewModel or any supertype of it, such as ViewModel. Any
     * other subclass fails the require with an IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the dashboard view model is supported.
        require(modelClass.isAssignableFrom(CydaTiaViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        // The check above makes T a supertype of CydaTiaViewModel, so this erased cast holds at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        return CydaTiaViewModel(
            dependencies = dependencies,
            schedulerProvider = scheduler,
            guideOnlineUpdateObserver = observer,
            syviTorDimensions = tracker,
            routeFactory = routeFactory,
            iabRouteBuilder = iabRouteBuilder,
            cydaTiaViewModelMapper = mapper,
            analytics = cydaTiaAnalytics,
            timsNotificationHandler = timsNotificationHandler,
            performanceTracker = traceCompat,
        ) as T
    }
}
