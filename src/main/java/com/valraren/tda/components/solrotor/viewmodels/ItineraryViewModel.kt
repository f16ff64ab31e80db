/*
 * Loads one booking's itinerary through a single Rx chain and exposes it to the UI as LiveData.
 * The reservation code is read from the SavedStateHandle and the booking found for it is kept in
 * itinerarySource. That booking's itinerary data is then loaded and mapped, and the booking's
 * start time is written back to the handle. Loading begins on the first read of itineraryLazy,
 * which returns itineraryLiveData, while stateLiveData carries the state set by trackSingleState
 * and the error state.
 */
package com.valraren.tda.components.solrotor.viewmodels

import com.valraren.tda.data.auth.BookingIdentifier
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics.ancillary.ContextTracker
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor
import com.valraren.tda.components.solrotor.mapper.models.ItineraryUiData
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.Logger2
import com.valraren.utils.date.DateUtils
import solrotor.SolroTorMapper

@Suppress("LongParameterList")
class ItineraryViewModel(
    private val interactor: SolroTorInteractor,
    private val scheduler: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val iabBuilder: IabBuilder,
    internal val itineraryAnalytics: ContextTracker,
    internal val itineraryMapper: SolroTorMapper,
    private val logUtils: Logger2,
    internal val dateUtils: DateUtils,
    internal val urlHelper: IabUrlFormatter,
    private val crashlyticsHandler: CrashReporter,
    val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    companion object {}

    /**
     * Receives UI state from trackSingleState and, on any failure in the chain, an ErrorUiState
     * holding DataError(null).
     */
    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()
    val itineraryLiveData: MutableLiveData<ItineraryUiData> = MutableLiveData()
    /**
     * The booking the itinerary was loaded for; null until the booking lookup succeeds.
     */
    internal var itinerarySource: BookingIdentifier? = null
    val itineraryLazy = lazy {
        loadItinerary()
        itineraryLiveData
    }
    /**
     * Calls getItineraryConfig once, on the first read of its value, and caches the result.
     */
    val itineraryConfigLazy = lazy {
        interactor.getItineraryConfig()
    }

    /**
     * Reading itineraryLazy calls this only once, but a direct call starts another chain with
     * another subscription.
     */
    internal fun loadItinerary() {
        val subscription = interactor.fetchBooking(savedStateHandle.get<String>("reservationCode"))
            .doOnSuccess { itinerarySource = it }
            .flatMap { interactor.loadItineraryData(requireNotNull(it)) }
            .doOnSuccess {
                // Stores null under start_date when the booking has no start date.
                savedStateHandle.set("start_date", it.booking.startDate?.time)
            }
            .map { ActionHandler(this, 21).apply(it) as ItineraryUiData }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(scheduler)
            .trackSingleState(stateLiveData)
            .subscribe(
                {
                    itineraryLiveData.value = it
                },
                {
                    logUtils.logError(ItineraryViewModel::class.simpleName.toString(), it)
                    stateLiveData.value = UiState.ErrorUiState(ErrorState.DataError(null))
                }
            )

        addDisposable(subscription)
    }
}
