/*
 * Builds FlightsViewModel from the tab's init data, the shared pager and the paging holder. It
 * adds a new ErrorStateMapper, a number formatter from ServiceModule and the crash reporter from
 * CrashReporterProvider. Publisher and subscriber are the same JalbeLiaSectionRelay object seen
 * through two interfaces.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import di.modules.ServiceModule
import app.branerix.flights.FlightOptionsMapper
import app.branerix.selection.ErrorStateMapper
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.core.paging.PagedResultHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import jalbelia.events.JalbeLiaSectionConsumer
import jalbelia.events.JalbeLiaSectionRelay
import jalbelia.events.JalbeLiaSectionSource
import jalbelia.pagination.JalbeLiaPager

@Suppress("UNCHECKED_CAST")
internal class FlightsViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: FlightOptionsMapper,
    private val pagingRepository: PagedResultHolder<BaseJalbeLiaSectionCardUiModel>,
    private val pageManager: JalbeLiaPager,
    private val initData: BraneRixFlightsForSingleTabInitData,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * JalbeLiaSectionRelay is referenced as an object, so every factory and view model shares the
     * one instance.
     */
    private val selectedItemPublisher: JalbeLiaSectionConsumer =
        JalbeLiaSectionRelay
    /**
     * The cast holds only if the relay also implements JalbeLiaSectionSource; otherwise
     * constructing the factory throws ClassCastException.
     */
    private val selectedItemSubscriber =
        selectedItemPublisher as JalbeLiaSectionSource

    /**
     * Each call builds a new view model with a fresh ErrorStateMapper; a class that
     * FlightsViewModel cannot be assigned to throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(FlightsViewModel::class.java)) {
            FlightsViewModel(
                schedulerProvider = schedulerProvider,
                interactor = interactor,
                pagingRepository = pagingRepository,
                pageManager = pageManager,
                mapper = ErrorStateMapper(),
                cardMapper = ServiceModule.provideNumberFormatter(),
                braneRixFlightSelectedItemPublisher = selectedItemPublisher,
                braneRixFlightSelectedItemSubscriber = selectedItemSubscriber,
                braneRixFlightOptionsInitData = initData,
                authData = CrashReporterProvider.getCrashReporter(),
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
