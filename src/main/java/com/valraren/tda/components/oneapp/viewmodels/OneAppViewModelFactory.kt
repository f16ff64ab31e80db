/*
 * Builds OneAppViewModel instances for a saved-state owner. Each one gets the constructor's
 * collaborators, four fixed shared objects and the SavedStateHandle that the base factory restores
 * for the given key. Passing null as the default arguments means a fresh handle starts empty
 * rather than seeded with values.
 */
package com.valraren.tda.components.oneapp.viewmodels

import app.analytics11.AnalyticsTracker
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import appcontext.LocaleProvider
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.network.changeendpoint.EndpointChangeController
import com.valraren.utils.StringTransformer
import com.valraren.utils.StringUtils
import app.locale2.CountryLocaleManager
import app.scheduler.SchedulerProvider
import search.tabs.SearchTabsGate
import app.state.LocaleRelayHolder
import app.state.StringRelayHolder

/**
 * ViewModel factory for [OneAppViewModel]
 * @param routesFactory a factory for routing
 * @param changeEndpointManager the endpoint change manager
 * @param owner the saved state registry owner
 * */
internal class OneAppViewModelFactory(
    private val routesFactory: RouteNavigator,
    private val oneAppRepository: CountryLocaleManager,
    private val sessionStore: SchedulerProvider,
    private val featureFlags: AnalyticsTracker,
    private val analyticsTracker: SearchTabsGate,
    private val changeEndpointManager: EndpointChangeController,
    private val configRepository: LocaleProvider,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * These four come from the named objects themselves rather than from the constructor, so every
     * OneAppViewModel this factory makes shares the same instances.
     */
    private val resourceProvider = StringRelayHolder
    private val stringProvider = LocaleRelayHolder
    private val dispatcherProvider: BookingChangeListener = BookingChangeBus
    private val connectivityHelper: StringTransformer = StringUtils

    /**
     * The base factory calls this with a handle already tied to the owner's saved-state registry;
     * OneAppViewModel is the only class it can build.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, in which case a
        // OneAppViewModel is still returned, so the cast to T holds for every class that passes
        // the check.
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(OneAppViewModel::class.java)) {
            OneAppViewModel(
                routeFactory = routesFactory,
                oneAppRepository = oneAppRepository,
                countryPublisher = resourceProvider,
                languagePublisher = stringProvider,
                schedulerProvider = sessionStore,
                oneAppAnalytics = featureFlags,
                interactor = analyticsTracker,
                bookingEventsPublisher = dispatcherProvider,
                savedStateHandle = handle,
                changeEndpointManager = changeEndpointManager,
                localeProvider = configRepository,
                stringUtils = connectivityHelper
            ) as T
        } else {
            // Any other class fails here instead of returning an object of the wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
