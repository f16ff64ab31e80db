/*
 * Runs the highlights home screen. It loads bookings, turns them into highlights models, and
 * merges each model with the current content cards. It exposes card list, card state and welcome
 * text LiveData, and writes the cards and welcome text to the saved state handle as well.
 * loadHighlights replaces any running load, times it with a performance trace, and hands each
 * merged item and any error to separate callback objects. handleError turns a failure into an
 * error state whose retry starts a fresh default load, and trackStatus closes the traces with the
 * outcome. Changing the delegated Boolean property starts a separate fetch of the current
 * booking's highlights.
 */
package com.valraren.tda.components.highlights.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import valrinix.CancelledBookingTracker
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.analytics.SyviTorTracker
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.emptystateview.ErrorStateSource
import com.valraren.tda.components.highlights.fragments.HighlightsRequestHandler
import com.valraren.tda.components.highlights.interactors.HighlightsInteractor
import com.valraren.tda.components.highlights.mappers.HighlightsMapper
import com.valraren.tda.components.highlights.utils.BackgroundSource
import com.valraren.tda.components.highlights.utils.HighlightsUtils
import com.valraren.tda.components.messages.guideonline.GuideOnlineStateSource
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.performance.PerformanceAttributeName
import com.valraren.tda.dataingestion.performance.PerformanceTraceName
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import braze.ContentCardSource
import app.remoteconfig2.FeatureSwitches
import highlights2.ErrorState2
import highlights2.HighlightsState
import io.reactivex.Observable
import io.reactivex.Single
import com.valraren.tda.data.auth.BookingIdentifier
import highlights.HighlightsModel
import io.reactivex.disposables.Disposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.network.error.asNetworkError
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

/**
 * Most dependencies are internal, so the callback classes in this package that receive this view
 * model can reach them.
 */
@Suppress("LongParameterList", "TooManyFunctions", "UNCHECKED_CAST")
class HighlightsViewModel internal constructor(
    internal val highlightsInteractor: HighlightsInteractor,
    internal val recentlyViewedPrideVoInteractor: RecentlyViewedHolidayRepository,
    internal val urlHelper: IabUrlFormatter,
    internal val appSchedulerProvider: SchedulerProvider,
    private val bookingProvider: BookingIdentifierRepository,
    internal val highlightsClickHandler: HighlightsCardNavigator,
    internal val guideOnlineUpdateObserver: GuideOnlineStateSource,
    internal val accountEventsObserver: AccountEventSource,
    internal val highlightsMapper: HighlightsMapper,
    internal val analyticsDimensions: SyviTorTracker,
    internal val emptyStateMapper: ErrorStateSource,
    internal val trackCancelledBookingHighlightsInteractor: CancelledBookingTracker,
    internal val featureSwitches: FeatureSwitches,
    internal val crashlyticsHandler: CrashReporter,
    internal val savedStateHandle: SavedStateHandle,
    internal val stringProvider: StringProvider,
    private val appboyContentCardObserver: ContentCardSource,
    private val highlightsCardsMerger: HighlightsUtils,
    private val performanceTracker: PerformanceTracer,
) : DisposableViewModel() {

    /**
     * Holds the loading or refresh state of the cards, set through updateCardState and by
     * ReloadAction.
     */
    internal val cardsState = MutableLiveData<ErrorState2>()
    internal val cardsLiveData = MutableLiveData<List<BaseViewModel>>()
    internal val welcomeTextLiveData = MutableLiveData<Pair<String, BackgroundSource.Image>>()

    /**
     * Holds only the latest load, apart from addDisposable, so the next load or onCleared can
     * cancel it.
     */
    private var loadDisposable: Disposable? = null

    /** The compact home variant, which shows cards also without a booking. */
    internal val isCompact: Boolean
        get() = featureSwitches.isFeatureEnabled()

    /** Set after a card is shared, so the next return to the screen asks for a review. */
    internal var reviewPending = false

    /** Whether the booking of the last load was empty, i.e. the user has no booking. */
    internal var emptyBooking = false

    /**
     * Booking passed to the card mapper in mapCards; it may be null, and mapCards then maps with
     * no booking.
     */
    internal var booking: Booking? = null

    private var golHomeCardDisplayed = false
    private var updateRequired = false
    internal val golHomeCardObserver = GolHomeCardObserver(this)

    /**
     * Reads and writes go through golHomeCardObserver, so each assignment that changes the value
     * starts a highlights fetch.
     */
    internal var shouldDisplayGolHomeCard: Boolean by golHomeCardObserver

    internal fun loadHighlights(
        refreshing: Boolean = false,
        isForceRefresh: Boolean = true,
    ) {
        // The defaults (false, true) count as a first load, so RefreshAction reports "true".
        // ReloadAction's loadHighlights(true) gives !true && true, which reports "false".
        val isFirstLoad = !refreshing && isForceRefresh
        performanceTracker.startTrace(homeCardsTrace)
        performanceTracker.setAttribute(
            homeCardsTrace,
            PerformanceAttributeName.IS_FIRST_LOAD,
            isFirstLoad.toString(),
        )
        // Cancels the previous load so an older stream cannot keep publishing after a new one
        // starts; on the first call this is null and nothing happens.
        loadDisposable?.dispose()
        // Uses cached bookings when present (clearCache = false). The first mapper stage yields a
        // Single of BookingIdentifier and the second turns it into a stream of HighlightsModel.
        // Side-effect consumers run on the fetched bookings and on each model.
        val highlights = bookingProvider.fetchBookings(clearCache = false)
            .doOnSuccess(HighlightsEventConsumer(this, 6))
            .flatMap { HighlightsDataMapper(this, refreshing, 0).apply(it) as Single<BookingIdentifier> }
            .flatMapObservable { HighlightsDataMapper(this, refreshing, 1).apply(it) as Observable<HighlightsModel> }
            .doOnNext(HighlightsEventConsumer(this, 7))
        // Created per call, so it holds this load's flags.
        val golHomeCardAction = GolHomeCardAction(isForceRefresh, this, refreshing)
        // The GOL home card action only runs for the first emitted item
        var firstItemHandled = false
        // Each highlights item is merged with the content cards at hand (or the first to come): the
        // card source emits once per Braze update, not once per highlights item.
        val merger = HighlightsRequestHandler(this, 3)
        // concatMap takes models one at a time in emission order. take(1) ends each inner stream
        // after the first card list; without it the inner stream would stay open and later models
        // would never be merged.
        loadDisposable = highlights.concatMap { model ->
            appboyContentCardObserver.getContentCards().take(1).map { cards -> merger.apply(model, cards) }
        }
            .logObservableErrors(crashlyticsHandler)
            .applyObservableSchedulers(appSchedulerProvider)
            .doOnNext {
                // The flag is local to this call, so every new load runs the action again for its
                // own first item.
                if (!firstItemHandled) {
                    firstItemHandled = true
                    // The merged item is passed on as a Pair, whose contents the action does not
                    // read.
                    golHomeCardAction(it as Pair<*, *>)
                }
            }
            .doFinally(HighlightsDelayedRefresh(isForceRefresh, this, refreshing))
            .doOnSubscribe(HighlightsStateConsumer(isForceRefresh, this, refreshing))
            .subscribe(
                HighlightsEventConsumer(this, 3),
                HighlightsEventConsumer(this, 4)
            )
    }

    /**
     * The retry in the error state is RefreshAction, so tapping it runs a full default load, as on
     * first entry.
     */
    internal fun handleError(e: Throwable) {
        val emptyState = e.asNetworkError().let {
            emptyStateMapper.createErrorState(it, RefreshAction(this))
        }

        // Registered with addDisposable rather than loadDisposable, so a new load does not cancel
        // the error-state delivery.
        addDisposable(emptyState
            .applySingleSchedulers(appSchedulerProvider)
            .subscribe(HighlightsEventConsumer(this, 8))
        )
        // Marks the trace as failed and also stops the app launch trace.
        trackStatus("failure")
    }

    /**
     * Saving under "CARDS" lets the list survive process death through SavedStateHandle. Setting
     * LiveData.value must happen on the main thread.
     */
    internal fun publishCards(list: List<BaseViewModel>) {
        cardsLiveData.value = list
        savedStateHandle["CARDS"] = list
    }

    /**
     * Returns an empty list for a null state and for a state with no cards, so the mapper is only
     * called with at least one card.
     */
    internal fun mapCards(state: HighlightsState?): List<BaseViewModel> =
        if (state != null && state.cards.isNotEmpty()) {
            highlightsMapper.mapCards(
                state.cards,
                booking
            )
        } else {
            emptyList()
        }

    internal fun setWelcomeText(
        text: String,
        imageUrl: String?,
    ) {
        // The LiveData gets the image wrapper, which may hold a null URL. The saved state keeps
        // the plain text and URL pair.
        welcomeTextLiveData.value = text to BackgroundSource.Image(imageUrl)
        savedStateHandle["WELCOME_TEXT_BACKGROUND"] = text to imageUrl
    }

    /**
     * Ends the home cards trace with the given status and also stops the app launch trace, so both
     * close on success and on failure.
     */
    internal fun trackStatus(status: String) {
        performanceTracker.stopTraceWithAttribute(
            homeCardsTrace,
            PerformanceAttributeName.STATUS,
            status
        )
        performanceTracker.stopTrace(PerformanceTraceName.APP_LAUNCH)
    }

    /**
     * A force refresh maps to ForceRefresh; anything else maps to FullScreenRefresh. Both carry
     * the same loading flag.
     */
    internal fun updateCardState(isLoading: Boolean, isForceRefresh: Boolean) {
        if (isForceRefresh) {
            cardsState.value = ErrorState2.RefreshState.ForceRefresh(isLoading)
        } else {
            cardsState.value = ErrorState2.RefreshState.FullScreenRefresh(isLoading)
        }
    }


    /**
     * Releases the guide and content card sources and the running load before the base class
     * clears the rest.
     */
    override fun onCleared() {
        guideOnlineUpdateObserver.dispose()
        appboyContentCardObserver.onDestroy()
        loadDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Delegate for shouldDisplayGolHomeCard, starting at false.
     */
    internal class GolHomeCardObserver(
        private val viewModel: HighlightsViewModel
    ) : ObservableProperty<Boolean>(initialValue = false) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            // Only real changes fetch. false then true fetches once; a second true fetches
            // nothing.
            if (oldValue != newValue) {
                // With no current booking there is nothing to fetch and the change has no further
                // effect.
                viewModel.bookingProvider.getCurrentBooking()?.let { booking ->
                    viewModel.addDisposable(
                        viewModel.highlightsInteractor.fetchBookingHighlights(
                            bookingIdentifier = booking,
                            isBookingPageRefreshRequired = false
                        )
                            .map(HighlightsRequestHandler(viewModel, 1))
                            .map(HighlightsRequestHandler(viewModel, 2))
                            .logSingleErrors(viewModel.crashlyticsHandler)
                            .applySingleSchedulers(viewModel.appSchedulerProvider)
                            .subscribe(HighlightsEventConsumer(viewModel, 0))
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared trace name for the start, attribute and stop calls, so they all address the same
         * trace.
         */
        private val homeCardsTrace = PerformanceTraceName.HOME_CARDS
    }
}
