/*
 * Builds ExcursionPickupMapViewModel with a SavedStateHandle from the owner's saved state
 * registry, with no default arguments. It passes along the injected dependencies plus a fixed
 * selection stream and analytics object. Each view model created also gets a newly created
 * location client. Requests for any other view model class fail.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup.map

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupAnalytics
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSelectionBus
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSelectionObservable
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

import interactor.ExcursionPickupDependencies
import app.excursion.pickup.ExcursionPickupMapper
import app.scheduler.SchedulerProvider

class ExcursionPickupMapViewModelFactory(
    private val excursionsExtras: ExcursionsFragmentExtras,
    private val interactor: ExcursionPickupDependencies,
    private val scheduler: SchedulerProvider,
    private val excursionPickupMapper: ExcursionPickupMapper,
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
    private val crashReporter: CrashReporter,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The same PickUpMapSelectionBus reference is handed to every view model this factory creates.
     */
    private val pickupSelectionObservable: PickUpMapSelectionObservable = PickUpMapSelectionBus
    private val analyticsManager = PickupAnalytics

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Accepts the requested class only when ExcursionPickupMapViewModel is assignable to it,
        // so the cast to T holds.
        if (modelClass.isAssignableFrom(ExcursionPickupMapViewModel::class.java)) {
            return ExcursionPickupMapViewModel(
                excursionsExtras, interactor, scheduler, excursionPickupMapper,
                handle, routeFactory, pickupSelectionObservable, stringProvider,
                analyticsManager, LocationClientFactory.createLocationClient(),
                crashReporter
            ) as T
        }
        // Any other requested class ends here.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
