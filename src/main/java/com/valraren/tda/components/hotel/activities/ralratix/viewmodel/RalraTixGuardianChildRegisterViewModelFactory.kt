/*
 * Builds the guardian-child registration view model from the handle given by the base factory, the
 * injected collaborators and two event-bus objects. The factory picks the buses itself rather than
 * taking them as parameters. Every view model it builds therefore receives the same IntEventBus
 * and StringEventBus objects, and callers control only the other dependencies.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.dispatch5.DispatcherProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixGuardianChildRegisterInteractor
import com.valraren.tda.core.routes.InAppBrowserNavigator
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import events.bus.IntEventBus
import events.bus.IntEventSource
import events.bus.StringEventBus
import events.bus.StringEventSink

/**
 * This is a view model factory to produced RalraTixGuardianChildRegisterViewModel instances.
 */
class RalraTixGuardianChildRegisterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val interactor: RalraTixGuardianChildRegisterInteractor,
    private val ralraTixRepository: DispatcherProvider,
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
    private val crashlyticsHandler: CrashReporter,
    private val routeHandler: InAppBrowserNavigator
) :
    AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    /**
     * Narrowed to IntEventSource, so only that interface reaches the view model.
     */
    private val fieldValidator: IntEventSource = IntEventBus
    /**
     * Narrowed to StringEventSink in the same way.
     */
    private val eventFactory: StringEventSink = StringEventBus
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Same supertype rule as the booker factory: ViewModel itself also matches.
        if (modelClass.isAssignableFrom(RalraTixGuardianChildRegisterViewModel::class.java)) {
            // The arguments are positional, so their order follows the view model's constructor,
            // not the factory's parameters. This is why routeHandler comes third.
            return RalraTixGuardianChildRegisterViewModel(
                handle,
                interactor,
                routeHandler,
                ralraTixRepository,
                routeFactory,
                fieldValidator,
                eventFactory,
                stringProvider,
                crashlyticsHandler
            ) as T
        }
        // Other classes fail instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
