/*
 * Holds the state for one flight's screen, exposing loading state, the flight details model and a
 * content card as LiveData. The first read of flightDetails.value subscribes to the stored flight
 * from the repository's dao and to the content card stream, adds both subscriptions to
 * compositeDisposable, and returns flightDetailsData. Later reads return the same LiveData without
 * subscribing again. Link clicks and check-in requests are handled on their own. onCleared also
 * shuts down the content card source.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.MutableLiveData
import braze.ContentCardSource
import app.analytics.events2.ContentCardTracker
import checkin.FlightCheckInUseCase
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.trackFlowableState
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.flight.repository.FlightDirectionConverter
import com.valraren.tda.components.flight.utils.UriActionResolver
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import com.valraren.tda.data.auth.CrashReporter
import app.braze.contentcards.ContentCardMapper
import flightdetails.FlightDetailsUiModel
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.observable.ObservableMap
import flight.mapping.FlightUiMapper
import app.scheduler.SchedulerProvider
import analytics.tracking.TrackingEvent
import app.viewmodel.DisposableViewModel

class FlightViewModel(
    internal val bookingRef: String,
    internal val flightId: String,
    internal val interactor: FlightCheckInUseCase,
    internal val schedulerProvider: SchedulerProvider,
    internal val uiMapper: FlightUiMapper,
    internal val routeFactory: RouteNavigator,
    private val ctaTargetHandler: UriActionResolver,
    private val appboyContentCardObserver: ContentCardSource,
    internal val contentCardsUiModelMapper: ContentCardMapper,
    internal val contentCardAnalytics: ContentCardTracker,
    internal val flightAnalytics: TrackingEvent,
    private val iabBuilder: IabBuilder,
    internal val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Filled by trackFlowableState in the flight details chain, not set directly here.
     */
    val stateData = MutableLiveData<UiState>()

    val contentCardData: MutableLiveData<ContentCardUiModel> = MutableLiveData<ContentCardUiModel>()

    val flightDetailsData = MutableLiveData<FlightDetailsUiModel>()

    // Loading of the flight and of the content cards starts on first access
    val flightDetails = lazy {
        val repository = interactor.flightRepository
        // Each row the dao emits for this booking and flight id passes through
        // FlightDirectionConverter and then FlightDetailsHandler, before error logging, scheduling
        // and state tracking.
        val flights = FlowableMap(
            repository.dao.findFlightDetail(bookingRef, flightId),
            FlightDirectionConverter(repository, 1)
        )
        // The empty error callback keeps a failure from reaching RxJava's global error handler.
        // logFlowableErrors above has already passed it to the crash reporter.
        val flightDisposable = FlowableMap(flights, FlightDetailsHandler(this, 2))
            .logFlowableErrors(crashlyticsHandler)
            .applyFlowableSchedulers(schedulerProvider)
            .trackFlowableState(stateData)
            .subscribe({ details ->
                flightDetailsData.value = details as FlightDetailsUiModel
            }, {
            })
        compositeDisposable.add(flightDisposable)

        val contentCards = appboyContentCardObserver.getContentCards()
        // distinctUntilChanged drops a list equal to the one before it, so the mapper runs and a
        // card is posted only when the list changes.
        val contentCardDisposable = contentCards.distinctUntilChanged()
            .applySchedulers(schedulerProvider)
            .subscribe(
                { contentCardList ->
                    // A null card means the list held no card for this screen, so nothing is
                    // posted.
                    val contentCardUiModel = contentCardsUiModelMapper.findCardUiModel(
                        contentCardList, R.string.content_card_flights_page
                    )
                    // postValue can be called from any thread, so this does not depend on which
                    // thread applySchedulers delivers on.
                    if (contentCardUiModel != null) contentCardData.postValue(
                        contentCardUiModel
                    )
                },
                {
                },
                Functions.EMPTY_ACTION
            )
        compositeDisposable.add(contentCardDisposable)
        // The lazy caches this result, so the subscriptions above are made at most once for each
        // view model.
        return@lazy flightDetailsData
    }

    /**
     * A null url does nothing. If resolveAction returns null, or its action returns null, the url
     * opens in the in-app browser with a page built by iabBuilder from linkId and the url.
     */
    fun onLinkClicked(linkId: String?, url: String?) {
        url?.let {
            val resolvedUrl = ctaTargetHandler.resolveAction(it)
            resolvedUrl?.invoke() ?: routeFactory.openInAppBrowserWithId(
                iabBuilder.buildIab(linkId, it), null
            )
        }
    }

    /**
     * Starts a check-in for this booking with no refresh and no surname. The completable runs on
     * the provider's schedulers, and its disposable is handed to addDisposable.
     */
    fun loadFlight() {
        addDisposable(
            interactor.performCheckIn(
                hasRefresh = false,
                bookingId = bookingRef,
                surname = null
            ).subscribeCompletableWithScheduler(schedulerProvider)
        )
    }

    /**
     * The parent cleanup runs first, and then the content card source is told to destroy itself.
     */
    override fun onCleared() {
        super.onCleared()
        appboyContentCardObserver.onDestroy()
    }
}
