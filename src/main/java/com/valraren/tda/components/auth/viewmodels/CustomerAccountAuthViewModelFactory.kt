/*
 * Creates CustomerAccountAuthViewModel instances through AndroidX's saved-state factory.
 * Dependencies given once to the factory are passed to each view model it creates, together with
 * the SavedStateHandle the framework supplies for that request. The null passed to the superclass
 * means the handle starts with no default arguments. A request for a class that
 * CustomerAccountAuthViewModel cannot be assigned to throws instead of returning a model.
 */
package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.landetec.events.account.AccountEventSink
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthInteractor
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.components.auth.presenters.AuthFieldLookup
import com.valraren.tda.components.auth.viewmodels.mappers.AuthUiMappers
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import app.scheduler.SchedulerProvider
import app.messages2.MessageRelayImpl
import app.messages2.MessageRelay
import app.syvitor.SyviTorTracker

/**
 * owner is handed only to the superclass and is not kept as a field.
 */
internal class CustomerAccountAuthViewModelFactory(
    private val authMapper: AuthUiMappers,
    private val customerAccountEventsPublisher: AccountEventSink,
    private val paramsBuilder: AuthFieldLookup,
    private val errorConverter: AuthErrorDescriptionMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val analytics: SyviTorTracker,
    private val analyticsDimensions: com.valraren.tda.analytics.SyviTorTracker,
    private val interactor: CustomerAccountAuthInteractor,
    owner: SavedStateRegistryOwner,
    private val crashlyticsHandler: CrashReporter,
    private val performanceTracker: PerformanceTracer
) : AbstractSavedStateViewModelFactory(
    owner,
    null
) {

    /**
     * Every view model from this factory gets the same MessageRelayImpl rather than an injected
     * one.
     */
    private val snackbarPublisher: MessageRelay = MessageRelayImpl

    /**
     * The cast to T holds because the check below confirms that T is CustomerAccountAuthViewModel
     * or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself yields this
        // view model.
        return if (modelClass.isAssignableFrom(CustomerAccountAuthViewModel::class.java)) {
            CustomerAccountAuthViewModel(
                customerAccountAuthMapper = authMapper,
                customerAccountEventsPublisher = customerAccountEventsPublisher,
                paramsBuilder = paramsBuilder,
                errorConverter = errorConverter,
                schedulerProvider = schedulerProvider,
                routeFactory = routeFactory,
                analytics = analytics,
                analyticsDimensions = analyticsDimensions,
                savedStateHandle = handle,
                snackbarPublisher = snackbarPublisher,
                interactor = interactor,
                crashlyticsHandler = crashlyticsHandler,
                performanceTracker = performanceTracker
            ) as T
        } else {
            // The message includes the requested class to show which lookup failed.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
