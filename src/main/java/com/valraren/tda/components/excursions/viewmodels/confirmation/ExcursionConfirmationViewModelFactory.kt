/*
 * Builds ExcursionConfirmationViewModel for ViewModelProvider, passing on its constructor
 * arguments plus two fixed singletons. It supports no other view model class.
 */
package com.valraren.tda.components.excursions.viewmodels.confirmation

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.auth.AuthStore
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.scheduler.SchedulerProvider
import tracking.ShortlistAnalytics
import app.excursions.mapper.BookedExcursionMapper

import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.excursions.interactors.BookedExcursionsRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.CrashReporter

class ExcursionConfirmationViewModelFactory(
    private val bundle: Bundle?,
    private val stringProvider: StringProvider,
    private val interactor: BookedExcursionsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val excursionsAnalytics: ShortlistAnalytics,
    private val excursionConfirmationValidatorFactory: BookedExcursionMapper,
    private val marketResolver: MarketConfig,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * These two are objects, not constructor arguments. Every view model from this factory
     * therefore posts to the same BookingChangeBus and gets the same AuthManagerImpl.
     */
    private val eventsPublisher: BookingChangeListener = BookingChangeBus
    private val authManager: AuthStore = AuthManagerImpl

    /**
     * The cast to T is unchecked. It is sound only because of the assignability test.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a request for a supertype, such as ViewModel itself, through
        // to this branch.
        if (modelClass.isAssignableFrom(ExcursionConfirmationViewModel::class.java)) {
            return ExcursionConfirmationViewModel(
                bundle,
                stringProvider,
                interactor,
                schedulerProvider,
                routeFactory,
                eventsPublisher,
                excursionsAnalytics,
                excursionConfirmationValidatorFactory,
                marketResolver,
                authManager,
                crashlyticsHandler
            ) as T
        }
        // Any unrelated class fails here, and the message names the requested class.
        throw IllegalArgumentException("Cannot create ViewModel from $modelClass")
    }
}
