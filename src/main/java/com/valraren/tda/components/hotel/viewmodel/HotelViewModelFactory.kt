/*
 * Builds HotelViewModel instances for the AndroidX ViewModel machinery, handing each one the
 * SavedStateHandle that AbstractSavedStateViewModelFactory creates from the given owner and
 * default bundle. The tab use case, scheduler, routing, analytics and intent collaborators are
 * held by the factory and passed unchanged to every view model it creates. The crash reporter is
 * instead read from CrashReporterProvider at creation time. A request for any class that fails the
 * HotelViewModel check gets an IllegalArgumentException.
 */
package com.valraren.tda.components.hotel.viewmodel

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import app.guides.GuideAnalytics
import app.hotel.tabs.HotelTabsUseCase
import app.scheduler.SchedulerProvider
import draroza.DraroZa

import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporterProvider

class HotelViewModelFactory(
    owner: SavedStateRegistryOwner,
    bundle: Bundle?,
    val hotelInteractor: HotelTabsUseCase,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabRouteFactory: IabBuilder,
    val guideAnalytics: GuideAnalytics,
    val draroZa: DraroZa,
    val externalIntents: ExternalIntents,
    val hotelServiceLevelAnalytics: HotelServiceLevelAnalytics,
): AbstractSavedStateViewModelFactory(owner, bundle) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        if (HotelViewModel::class.java.isAssignableFrom(modelClass)) {

            // Arguments are positional, so their order must track the HotelViewModel constructor;
            // the crash reporter comes from the global provider rather than from a factory field.
            return HotelViewModel(
                handle,
                hotelInteractor,
                schedulerProvider,
                routeFactory,
                iabRouteFactory,
                guideAnalytics,
                draroZa,
                externalIntents,
                hotelServiceLevelAnalytics,
                CrashReporterProvider.crashReporter
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
