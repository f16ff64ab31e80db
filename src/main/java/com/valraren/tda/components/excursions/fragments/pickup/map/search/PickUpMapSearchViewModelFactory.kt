/*
 * Builds PickUpMapSearchViewModel for a ViewModelProvider. It combines the dependencies supplied
 * by the caller with three fixed singletons: the item mapper, the selection bus and the analytics
 * object. No other view model can be created. The unchecked cast to T holds because the branch is
 * only taken when T can hold this instance.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupAnalytics
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import excursions.pickups.PickupsRepository

class PickUpMapSearchViewModelFactory(
    private val excursionExtras: ExcursionsFragmentExtras,
    private val repository: PickupsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    private val mapper = PickUpMapItemMapper

    /**
     * The bus is passed as the publisher, so selections the view model publishes reach every
     * observer of PickUpMapSelectionBus.
     */
    private val selectionPublisher = PickUpMapSelectionBus

    private val analytics = PickupAnalytics

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            // isAssignableFrom is also true for a supertype, so a request for plain ViewModel gets
            // this view model too.
            modelClass.isAssignableFrom(PickUpMapSearchViewModel::class.java) -> {
                PickUpMapSearchViewModel(
                    excursionExtras,
                    repository,
                    schedulerProvider,
                    mapper,
                    selectionPublisher,
                    analytics,
                    routeFactory,
                    crashlyticsHandler
                )
            }
            else -> {
                // A request for any unrelated class fails here.
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
            }
        } as T
    }
}
