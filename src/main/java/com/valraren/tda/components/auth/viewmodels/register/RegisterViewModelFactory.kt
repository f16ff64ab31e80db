/*
 * Creates RegisterViewModel instances for a ViewModelProvider. It forwards its stored dependencies
 * together with the SavedStateHandle that AbstractSavedStateViewModelFactory supplies for each
 * key. Any other requested class is rejected with an exception.
 */
package com.valraren.tda.components.auth.viewmodels.register

import app.syvitor.SyviTorTracker
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.landetec.events.account.AccountEventSink
import com.valraren.tda.components.auth.interactors.CustomerAccountRegisterInteractor
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.components.auth.presenters.AuthFieldLookup
import com.valraren.tda.components.auth.viewmodels.mappers.AuthViewModelMapper
import com.valraren.tda.components.auth.viewmodels.mappers.AuthViewModelMapperImpl
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

/**
 * Passing null as the default arguments means each handle starts only from the owner's saved
 * state.
 */
internal class RegisterViewModelFactory(
    private val paramsBuilder: AuthFieldLookup,
    private val customerAccountEventsPublisher: AccountEventSink,
    private val analytics: SyviTorTracker,
    private val routeFactory: RouteNavigator,
    private val interactor: CustomerAccountRegisterInteractor,
    private val errorConverter: AuthErrorDescriptionMapper,
    owner: SavedStateRegistryOwner,
    private val crashlyticsHandler: CrashReporter
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Every view model this factory creates uses this one mapper object; it is not a constructor
     * parameter.
     */
    private val mapper: AuthViewModelMapper = AuthViewModelMapperImpl

    /**
     * The cast holds whenever modelClass is RegisterViewModel or a supertype of it, which is
     * exactly what isAssignableFrom accepts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return if (
            modelClass.isAssignableFrom(RegisterViewModel::class.java)) {
            RegisterViewModel(
                paramsBuilder = paramsBuilder,
                analytics = analytics,
                savedStateHandle = handle,
                interactor = interactor,
                customerAccountEventsPublisher = customerAccountEventsPublisher,
                mapper = mapper,
                errorConverter = errorConverter,
                routeFactory = routeFactory,
                crashlyticsHandler = crashlyticsHandler
            ) as T
        } else {
            // Reached for any class to which a RegisterViewModel cannot be assigned.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
