/*
 * Drives an excursion details screen: it loads the details, shows them through LiveData, and keeps
 * them in step with the user's shortlist. Loading starts lazily on the first `getDetails` call. It
 * zips the details source with the first shortlist emission, then publishes the result to
 * `detailsData` and seeds `selectedShortlistItemId` from the header. `uiState` carries the loading
 * and error states. Sharing, shortlist toggling and `updateShortlist` all reuse `detailsData`, so
 * they only have an effect once the details have loaded. A shortlist id of -1 means the excursion
 * is not on the shortlist.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callbacks.InteractorCallback
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.dynamiclink.DynamicLinkRepository
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionDetailsPairFunction
import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.excursions.models.ExcursionDetailsUiModel
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.event.AppEventName
import com.valraren.tda.dataingestion.event.PayloadParameter
import crash.logError
import app.destination.welcome.DestinationActionHandler
import io.reactivex.Single
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import tracking.ShortlistAnalytics
import app.viewmodel.DisposableViewModel

class ExcursionDetailsViewModel(
    private val excursionDetailsInteractor: ExcursionShortlistInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val excursionDetailsMapper: ExcursionDetailsMapper,
    internal val routeFactory: RouteNavigator,
    internal val iabBuilder: IabBuilder,
    internal val excursionsAnalytics: ShortlistAnalytics,
    private val dynamicLinkRepository: DynamicLinkRepository,
    private val stringProvider: StringProvider,
    private val sharingUtils: ExternalIntents,
    internal val excursionId: String,
    internal val extras: ExcursionsFragmentExtras?,
    private val settingsRepository: SettingsRepository,
    internal val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {
    
    /**
     * Receives loading states from `trackSingleState` and from sharing, and error states from
     * `showError`.
     */
    val uiState = MutableLiveData<UiState>()

    /** The details interactor, for the screen's own shortlist subscription. */
    internal val interactor: ExcursionShortlistInteractor
        get() = excursionDetailsInteractor

    /** The schedulers the details requests run on. */
    internal val schedulerProvider: SchedulerProvider
        get() = appSchedulerProvider

    /**
     * Fires once with the new shortlist item id, and only when `updateShortlist` sees the
     * excursion newly added.
     */
    val shortlistItemEvent = SingleLiveEvent<Long?>()
    /**
     * Set on the main path by `loadDetails`, and later replaced through `postValue` by
     * `updateShortlist`.
     */
    val detailsData = MutableLiveData<ExcursionDetailsUiModel>()

    /**
     * The first access runs `loadDetails` exactly once. Later accesses return the same LiveData
     * without reloading.
     */
    internal val lazyDetails by lazy {
        loadDetails()
        detailsData
    }
    /**
     * Holds -1 while the excursion is not shortlisted, which is the value `toggleShortlist` checks
     * to choose between adding and removing.
     */
    val selectedShortlistItemId = MutableLiveData(-1L)

    /**
     * Runs once per ViewModel instance, so screen-selection analytics are sent once per screen
     * rather than on each reload. Each tracker is gated by its own flag.
     */
    init {
        val payload = mapOf(Pair(PayloadParameter.EXCURSION_ID, excursionId))
        if (excursionsAnalytics.screenTracker.isCdsExcursionsEventsEnabled) {
            excursionsAnalytics.cdsEventDataTracker.trackEvent(AppEventName.SearchAndSelect, payload)
        }
        if (excursionsAnalytics.screenTracker.isBrazeExcursionsEventsEnabled) {
            excursionsAnalytics.eventTracker.logCustomEvent2(
                "tda_excursion_selected",
                mapOf(
                    Pair("TDA_Brand", excursionsAnalytics.marketConfig.getBrand()),
                    Pair("TDA_Market", excursionsAnalytics.marketConfig.getMarket().name),
                    Pair("ExcursionID", excursionId),

                    )
            )
        }
    }

    /**
     * Registered under the `CoroutineExceptionHandler` key so that `launch` routes uncaught
     * failures here. A null analytics helper means such failures are dropped silently.
     */
    class ShareExceptionHandler(
        private val analytics: AnalyticsHelper?,
        private val errorLogger: (throwable: Throwable, message: String) -> Unit,
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Reports the exception through the analytics helper, using the crash reporter's error
         * logger.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            analytics?.logError(errorLogger, exception)
        }
    }

    /**
     * The coroutine handles the dynamic link, while the social-share analytics below are tracked
     * without waiting for the link to arrive.
     */
    fun shareExcursion(isExpanded: Boolean) {
        viewModelScope.launch(
            ShareExceptionHandler(excursionsAnalytics, crashlyticsHandler.errorLogger)
        ) {
            // Setting loading inside `runCatching` and clearing it after means the spinner is
            // cleared whether or not the link request fails.
            val result = runCatching {
                uiState.value = booleanToLoadingState(true)
                // Falls back to an empty share URL when no details have loaded yet.
                dynamicLinkRepository.getDynamicLink(detailsData.value?.shareUrl.orEmpty())
            }
            uiState.value = booleanToLoadingState(false)
            // The shared text is the localized prefix, the toolbar title and the link, joined by
            // single spaces.
            result.getOrNull()?.let { link ->
                val sharedText = stringProvider.getString(R.string.sharing_excursions) +
                        " " +
                        detailsData.value?.toolbar?.title +
                        " " + link
                sharingUtils.shareText(text = sharedText)
            }
            // A failed link is only logged; the user sees the loading state end and no share
            // sheet.
            result.exceptionOrNull()?.let { exception ->
                excursionsAnalytics.logError(crashlyticsHandler.errorLogger, exception)
            }
        }

        // Records whether the share icon was pressed in the expanded or the collapsed header.
        val location = if(isExpanded) {
            "expanded"
        } else {
            "collapsed"
        }
        // `contextData` must be set before `trackEvent`, so that the event carries these values.
        excursionsAnalytics.contextData = mapOf(
            Pair("shareObject", "excursion"),
            Pair("iconLocation", location) )
        excursionsAnalytics.trackEvent(AnalyticsEvents.socialShare)
    }

    /**
     * Returns the lazy LiveData, which starts `loadDetails` on the first call only.
     */
    fun getDetails(): MutableLiveData<ExcursionDetailsUiModel> {
        return lazyDetails
    }

    /**
     * Finds this excursion's item id in the new shortlist, or -1 if it is absent, and rewrites
     * only the header entries. For example: with `add` true, a header id of -1 and the item found
     * with id 42, the code posts 42 to `shortlistItemEvent`, sets the selection to 42 and gives
     * the header id 42. Removal yields -1, which resets the header. If no details are loaded,
     * nothing changes. `postValue` lets this run off the main thread.
     */
    fun updateShortlist(shortlist: List<ShortlistItemModel.ExcursionShortlist>, add: Boolean) {
        val itemId = shortlist.firstOrNull { it.excursionId == excursionId }?.shortlistItemId
            ?: -1L

        detailsData.value?.let { value ->
            value.copy(
                content = value.content.map {
                    when (it) {
                        is HeaderTitleWithActionsUiModel -> {
                            if (add && (it.shortlistId == -1L) &&
                                (itemId != -1L)) {
                                shortlistItemEvent.postValue(itemId)
                            }
                            selectedShortlistItemId.postValue(itemId)
                            it.copy(shortlistId = itemId)
                        }
                        else -> it
                    }
                }
            )
        }?.run(detailsData::postValue)
    }


    /**
     * Reads settings from local storage, logs any errors, applies the app schedulers and hands the
     * result to `DestinationActionHandler` with the given arguments. The subscription is kept in
     * `compositeDisposable` so that it is cleared with the ViewModel.
     */
    fun requestExcursion(
        marketLocale: String,
        brand: String = "",
        endDate: String? = null,
        hotelId: String? = null
    ) {
        settingsRepository.getFromLocalStorage()
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(appSchedulerProvider)
            .subscribe (
                DestinationActionHandler(this, marketLocale, brand, hotelId, endDate, 1)
            )
            .run(compositeDisposable::add)

    }

    fun loadDetails() {
        // A blank id, including one of only whitespace, is reported as an error and no request is
        // made.
        if (excursionId.isBlank()) {
            showError(IllegalArgumentException("Invalid excursionId!! Cannot be empty!!"))
            return
        }
        // When `extras` is null, every field here is null and only `excursionId` is set.
        val request = ExcursionDetailsRequest(
            extras?.hotelId,
            extras?.hotelName,
            extras?.fromDate,
            extras?.toDate,
            extras?.bookingRef,
            excursionId
        )
        // Missing extras are treated as not coming from the shortlist.
        val fromShortlist = extras?.fromShortlist ?: false
        // holiday excursions are looked up by booking reference, the others by the request
        val source = if (extras?.fromPrideVo == true) {
            // Checks first that the booking exists, then continues through
            // `MultiFunctionCallback`. The booking reference fills both parts of the identifier
            // and is empty when absent.
            io.reactivex.internal.operators.single.SingleFlatMap(
                excursionDetailsInteractor.accountRepository.checkBookingExists(
                    BookingIdentifier(request.bookingRef.orEmpty(), request.bookingRef.orEmpty())
                ),
                MultiFunctionCallback(excursionDetailsInteractor, request, 11) as io.reactivex.functions.Function<Boolean, io.reactivex.SingleSource<Any>>
            )
        } else {
            // Otherwise the details are fetched directly for the request and then mapped by
            // `ExcursionDetailsPairFunction`.
            io.reactivex.internal.operators.single.SingleMap(
                excursionDetailsInteractor.excursionRepository.fetchDetails(request),
                ExcursionDetailsPairFunction(request, 0)
            )
        }
        // The stream of shortlisted entries for this excursion id, which is zipped with the
        // details below.
        val shortlisted = excursionDetailsInteractor.getShortlistedExcursions(request.excursionId)
        // `zip` waits for both sources. `first(emptyList())` takes only the first shortlist
        // emission, or an empty list if the stream completes without one. Each of the later
        // operators logs errors, applies the schedulers and tracks state in `uiState`.
        io.reactivex.internal.operators.single.SingleDoOnSuccess(
            Single.zip(
                source,
                shortlisted.first(emptyList()),
                app.dispatch6.EnabledModeDispatcher(excursionDetailsInteractor, fromShortlist, 3)
            ),
            ExcursionDetailsConsumer(this, 2)
        ).logSingleErrors(crashlyticsHandler).applySingleSchedulers(appSchedulerProvider).trackSingleState(uiState).subscribe(
            {
                // The zipped result is cast to the screen model. The selection is then taken from
                // the first header, and it keeps its previous value if there is no header.
                detailsData.value = it as ExcursionDetailsUiModel
                it.content.filterIsInstance<HeaderTitleWithActionsUiModel>().firstOrNull()?.let { header ->
                    selectedShortlistItemId.value = header.shortlistId
                }
            },
            {
                showError(it)
            }
        ).run(compositeDisposable::add)
    }

    /**
     * The throwable may be null; a null one is reported as an IllegalStateException.
     */
    fun showError(throwable: Throwable?) {
        // A null throwable becomes an `IllegalStateException` before it is wrapped as a network
        // failure.
        uiState.value = UiState.ErrorUiState(
            ErrorState.NetworkFailure((throwable ?: IllegalStateException()).asNetworkError())
        )
    }

    /**
     * An id of -1 means the excursion is being added, and any other id is removed. In both cases
     * the analytics are recorded before the operation runs, whatever its outcome. The add path
     * fetches the details by id, maps them with the extras and completes through the interactor
     * callback.
     */
    fun toggleShortlist(shortlistItemId: Long) {
        if (shortlistItemId != -1L) {
            excursionsAnalytics.deleteExcursions(excursionId)
            addDisposableUnchecked(excursionDetailsInteractor.shortlistRepository.removeShortlistItem(shortlistItemId).subscribeCompletableWithScheduler(appSchedulerProvider))
        } else {
            excursionsAnalytics.addExcursion(excursionId)
            addDisposableUnchecked(
                excursionDetailsInteractor.excursionRepository.fetchDetailsById(excursionId)
                    .map(MultiFunctionCallback(excursionDetailsInteractor, extras, 10))
                    .flatMapCompletable(InteractorCallback(excursionDetailsInteractor, 27))
                    .subscribeCompletableWithScheduler(appSchedulerProvider)
            )
        }
    }
}
