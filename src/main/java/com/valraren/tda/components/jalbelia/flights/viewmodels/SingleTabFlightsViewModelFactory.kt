/*
 * Builds BraneRixStopoverViewModel from a base price and price type, plus the scheduler, flight
 * mapper and analytics tracker passed in. Each call adds a number formatter from ServiceModule, a
 * new ErrorStateMapper, a new MapperMarker and the crash reporter.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import di.modules.ServiceModule
import app.branerix.flights.FlightOptionsMapper
import app.branerix.selection.ErrorStateMapper
import analytics3.AnalyticsEventTracker
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.jalbelia.flights.mappers.MapperMarker
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.data.auth.CrashReporterProvider
import jalbelia.events.JalbeLiaSectionRelay
import jalbelia.events.JalbeLiaSectionSource

/**
 * Unchecked casts are guarded by isAssignableFrom, so the returned instance is always a
 * BraneRixStopoverViewModel or a supertype of it.
 */
@Suppress("UNCHECKED_CAST")
internal class SingleTabFlightsViewModelFactory(
    private val price: Float,
    private val priceType: PriceType,
    private val schedulerProvider: SchedulerProvider,
    private val interactor: FlightOptionsMapper,
    private val mapper: AnalyticsEventTracker,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Only the subscribing side of the shared relay object is kept, and this factory creates no
     * publisher.
     */
    private val selectedItemSubscriber: JalbeLiaSectionSource = JalbeLiaSectionRelay

    /**
     * The tracker passed in as mapper becomes the analytics argument, while the view model's
     * mapper parameter gets a new MapperMarker.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(BraneRixStopoverViewModel::class.java)) {
            BraneRixStopoverViewModel(
                basePrice = price,
                priceType = priceType,
                schedulerProvider = schedulerProvider,
                interactor = interactor,
                analytics = mapper,
                priceFormatter = ServiceModule.provideNumberFormatter(),
                errorHandler = ErrorStateMapper(),
                braneRixFlightSelectedItemSubscriber = selectedItemSubscriber,
                mapper = MapperMarker(),
                session = CrashReporterProvider.getCrashReporter(),
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
