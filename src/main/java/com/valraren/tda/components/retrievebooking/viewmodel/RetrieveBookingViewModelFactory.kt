/*
 * Builds RetrieveBookingViewModel instances from injected dependencies and a SavedStateHandle
 * supplied by the saved-state factory base. Each create call checks the requested class, then
 * passes the stored dependencies under the view model's own parameter names. The factory's
 * authRepository becomes the view model's retrieveSyviTor. The view model's authRepository is
 * filled with CrashReporterProvider.crashReporter, read again at each call.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.auth.ui.AuthLinkNavigator
import app.auth.ui.AuthQueryBuilder
import navigation2.ReferenceCoordinator
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.auth.viewmodels.AuthErrorStateMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import app.scheduler.SchedulerProvider
import tracking2.AuthTracker

/**
 * savedStateRegistryOwner is passed to the base class only and is not kept. The null default
 * arguments mean handles start without defaults.
 */
class RetrieveBookingViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteNavigator,
    private val authRepository: AuthTracker,
    private val marketProvider: MarketConfig,
    private val retrieveBookingInteractor: ReferenceCoordinator,
    private val authLocalSource: AuthLinkNavigator,
    private val authSource: AuthQueryBuilder,
    private val authErrorStateMapper: AuthErrorStateMapper,
    private val performanceTracker: PerformanceTracer,
    savedStateRegistryOwner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    /**
     * The builder object itself is stored, so every view model made here shares that one instance.
     */
    private val retrieveBookingState: RetrieveBookingParamsBuilder = RetrieveBookingParamsBuilder

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // The check accepts RetrieveBookingViewModel or any supertype. For example,
        // ViewModel::class.java passes because RetrieveBookingViewModel is assignable to it. Any
        // other class throws IllegalArgumentException with the message shown.
        require(modelClass.isAssignableFrom(RetrieveBookingViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }

        // The cast holds because the check above guarantees that T is this class or one of its
        // supertypes.
        @Suppress("UNCHECKED_CAST")
        return RetrieveBookingViewModel(
            schedulerProvider = schedulerProvider,
            stringProvider = stringProvider,
            routeFactory = routeFactory,
            retrieveSyviTor = authRepository,
            retrieveBookingParamsBuilder = retrieveBookingState,
            retrieveBookingInteractor = retrieveBookingInteractor,
            authOpenLink = authLocalSource,
            authFieldsUtils = authSource,
            savedStateHandle = handle,
            authenticationErrorMapper = authErrorStateMapper,
            authRepository = CrashReporterProvider.crashReporter,
            performanceTracker = performanceTracker,
        ) as T
    }
}
