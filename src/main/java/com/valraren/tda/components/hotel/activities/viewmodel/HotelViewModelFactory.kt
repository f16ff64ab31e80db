/*
 * Supplies the hotel activity list screen's LanbeRoListViewModel through the AndroidX saved-state
 * factory, so the model receives a SavedStateHandle alongside the injected repositories, mapper,
 * dispatchers, navigator and auth store. The constructor only stores these dependencies. The
 * framework later calls create, which wraps the two repositories in a fresh LanbeRoListInteractor
 * for each model and passes everything else through unchanged.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import app.belberel.analytics.HolidayAnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoListInteractor
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import com.valraren.tda.components.hotel.activities.repository.HotelMssngrLoginRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.dispatch5.DispatcherProvider
import hotel.activities.ui.LanbeRoListFilter
import hotel.activities.ui.HotelActivityListMapper

class HotelViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val repository: LanbeRoRepository,
    private val mapper: HotelActivityListMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val routeNavigator: RouteNavigator,
    private val authStore: CrashReporter,
    private val mssngrLoginRepository: HotelMssngrLoginRepository
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Holds the LanbeRoListFilter reference itself rather than a new instance, so every model
     * built by this factory receives the same one.
     */
    private val filter = LanbeRoListFilter
    /**
     * Likewise, one HolidayAnalyticsTracker reference is handed to each created model.
     */
    private val analytics = HolidayAnalyticsTracker

    /**
     * Only LanbeRoListViewModel is built here. The handle comes from the saved-state
     * registry owner, seeded with defaultArgs when no state was saved.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {

        // isAssignableFrom also passes when the requested class is a supertype such as ViewModel,
        // so such a request receives this model too.
        return if (modelClass.isAssignableFrom(LanbeRoListViewModel::class.java)) {
            LanbeRoListViewModel(
                handle, LanbeRoListInteractor(repository, mssngrLoginRepository),
                mapper, filter, dispatcherProvider, routeNavigator, analytics, authStore
            ) as T
        } else {
            // Any unrelated class fails at once instead of returning a wrongly typed model through
            // the unchecked cast.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
