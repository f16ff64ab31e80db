/*
 * Builds DrataZaViewModel instances for ViewModelProvider. It hands the view model the
 * dependencies this factory was constructed with and rejects any other requested class.
 */
package com.valraren.tda.components.devoptions.drataza.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.interactor.AuthInteractor
import com.valraren.core.market.MarketConfig
import com.valraren.tda.components.devoptions.drataza.mapper.DrataZaMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.utils.date.DateUtils
import navigation2.ReferenceRepository
import app.scheduler.SchedulerProvider
import app.drataza.cache.BookingSheetRepository

class DrataZaViewModelFactory(
    private val bookingRepository: BookingSheetRepository,
    private val drataZaMapper: DrataZaMapper,
    private val schedulerProvider: SchedulerProvider,
    private val marketResolver: MarketConfig,
    private val retrieveBookingSource: ReferenceRepository,
    private val dateUtils: DateUtils,
    private val routeFactory: RouteNavigator,
    private val userAuthenticationInteractor: AuthInteractor,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because isAssignableFrom confirms that T is DrataZaViewModel or
     * one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // A request for a supertype such as ViewModel also gets a DrataZaViewModel. Any
            // other class throws IllegalArgumentException.
            modelClass.isAssignableFrom(DrataZaViewModel::class.java) -> {
                // Arguments follow the view model's constructor order, not this factory's.
                // schedulerProvider comes before drataZaMapper, and retrieveBookingSource goes
                // last. Because several parameters have different types, a wrong order would
                // mostly fail to compile. A new view model is made on each call, and the factory
                // keeps no instance.
                DrataZaViewModel(
                    bookingRepository,
                    schedulerProvider,
                    drataZaMapper,
                    marketResolver,
                    dateUtils,
                    routeFactory,
                    userAuthenticationInteractor,
                    retrieveBookingSource
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
