/*
 * Backs the holiday details screen and starts loading as soon as it is created. Six sources
 * (details, results config, nearby excursions, this package's shortlist rows, account settings and
 * filters) are zipped through PrideVoCombiner, mapped, passed through RxStepDispatcher and
 * published in prideVoLiveData. Each stage of that stream is handled by a PrideVoCallback whose
 * index picks the action, so progress, loading and shortlist state are written there.
 * toggleShortlist adds or removes the holiday, updateShortlistState copies a shortlist id into the
 * header model, and shareHoliday builds a shortened link and passes sharing text to
 * ExternalIntents.
 */
package com.valraren.tda.components.pridevo.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.request.excursions.details.ExcursionsRequest
import com.valraren.network.models.request.excursions.details.ExcursionsRequestPaging
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import convert.NumberUtils
import app.dravito.PrideVoAnalytics
import crash.logError
import app.pridevo.factory.PrideVoCombiner
import app.pridevo.factory.PrideVoViewModelFactory
import io.reactivex.Single
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import dalreza.HolidayMapper
import highlights3.RxStepDispatcher
import app.scheduler.SchedulerProvider
import shortlist.analytics.ShortlistAnalytics
import pridevo.uimodels.PrideVoUiModel
import app.viewmodel.DisposableViewModel
import app.excursion.model.ExcursionResults
import pridevo.model.PrideVoDataContainer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * View-model for holiday details screen.
 */
class PrideVoViewModel(
    val analytics: PrideVoAnalytics,
    val schedulerProvider: SchedulerProvider,
    val extras: PrideVoExtras,
    val variant: Int,
    val shortUrlRepository: ShortUrlRepository,
    val sharingUtils: ExternalIntents,
    val urlHelper: IabUrlFormatter,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val prideVoInteractor: PrideVoViewModelFactory,
    val shortlistAnalytics: ShortlistAnalytics,
    val stringProvider: StringProvider,
    crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    val prideVoLiveData = MutableLiveData<PrideVoUiModel>()
    val loadingState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
    /**
     * A one-shot event carrying the shortlist id when the holiday becomes newly shortlisted, while
     * selectedPriceLiveData below keeps the current id as state, with -1 meaning not shortlisted.
     */
    val selectedPrice = SingleLiveEvent<Long>()
    /**
     * Set by the load stream's subscribe, success and error callbacks and by shareHoliday; the
     * exception handler also clears it when sharing fails.
     */
    val progressLiveData = MutableLiveData<Boolean>()
    val selectedPriceLiveData =
        MutableLiveData<Long>(-1L)

    /**
     * Set when this holiday is newly shortlisted, and cleared once the shortlist is opened.
     */
    var shortlistChanged = false

    /**
     * This is declared above the init block, and Kotlin runs initialisers in declaration order, so
     * it already exists when loadDetails runs.
     */
    val exceptionHandler =
        PrideVoExceptionHandler(analytics, crashlyticsHandler.errorLogger, this)

    init {
        loadDetails()
    }

    /**
     * Handles failures in shareHoliday: it passes the exception and the crash reporter's logger to
     * logError, then hides progress, because the throwing coroutine never reaches its own final
     * progress update.
     */
    class PrideVoExceptionHandler(
        private val analytics: AnalyticsHelper?,
        private val errorLogger: (Throwable, String) -> Unit,
        private val viewModel: PrideVoViewModel
    ) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // With a null analytics helper nothing is logged, but progress is still cleared.
            analytics?.logError(errorLogger, exception)
            viewModel.progressLiveData.value = false
        }
    }

    /**
     * Called once from init; each further call adds another subscription to the disposables.
     */
    fun loadDetails() {
        val interactor = prideVoInteractor
        val detailsSingle = interactor.bookingRepository.fetchDetails(extras)
        val searchResultSingle = interactor.repository.fetchResultsConfig()
        val latitude = extras.geo.latitude.toFloat()
        val longitude = extras.geo.longitude.toFloat()
        val request = ExcursionsRequest(latitude = latitude, longitude = longitude)
        val paging = ExcursionsRequestPaging(7, 1)
        // onErrorReturn substitutes the mapper's fallback when the excursions call fails, so the
        // zip still succeeds; the other five sources have no fallback, and an error in any of them
        // fails the whole load.
        val excursionsSingle = Single.just(ExcursionsRequestWithPaging(request, paging))
            .flatMap(PrideVoCombiner(interactor, 2) as io.reactivex.functions.Function<ExcursionsRequestWithPaging, Single<ExcursionResults>>)
            .onErrorReturn(HolidayMapper()::excursionResultsOnError)
        val packageId = extras.packageId
        val shortlistRepository = interactor.shortlistRepositoryImpl
        // Only the first emission of the DAO query is used; if the query completes without
        // emitting, an empty list is supplied so the zip still gets a value.
        val shortlistSingle = shortlistRepository.shortlistHolidayDao.getByPackageId(packageId)
            .firstElement().toSingle(emptyList())
        val settingsSingle = interactor.accountRepository.getFromLocalStorage()
        val filtersSingle = interactor.filtersRepository.getFilters(0)
        // Callback 0 sits before applySchedulers and callbacks 1 to 5 after it, so the DAO write
        // and the LiveData writes land on opposite sides of whatever scheduling that extension
        // applies; 4 and 5 are the final success and error consumers.
        addDisposable(
            Single.zip(
                detailsSingle,
                searchResultSingle,
                excursionsSingle,
                shortlistSingle,
                settingsSingle,
                filtersSingle,
                PrideVoCombiner(interactor, 0)
            )
                .map(PrideVoCombiner(interactor, 1) as io.reactivex.functions.Function<PrideVoDataContainer, PrideVoUiModel>)
                .flatMap(RxStepDispatcher(interactor.holidayDetails, extras, 5) as io.reactivex.functions.Function<PrideVoUiModel, Single<PrideVoUiModel>>)
                .doOnSuccess(PrideVoCallback(this, 0))
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(PrideVoCallback(this, 1))
                .doOnSuccess(PrideVoCallback(this, 2))
                .doOnError(PrideVoCallback(this, 3))
                .subscribe(PrideVoCallback(this, 4), PrideVoCallback(this, 5))
        )
    }

    /**
     * decoratedId is the header's shortlist id: -1 means the holiday is not shortlisted, so the
     * else branch adds it, and any other value removes the item with that id.
     */
    fun toggleShortlist(decoratedId: Long) {
        if (decoratedId != -1L) {
            val packageId = extras.packageId
            shortlistAnalytics.trackHolidayShortlisted(
                holidayId = packageId,
                shortlistedValue = "unselected"
            )

            shortlistAnalytics.trackRemoveFromShortlist(
                packageIds = listOf(packageId)
            )

            prideVoInteractor.shortlistRepositoryImpl.removeShortlistItem(decoratedId)
                .subscribeCompletableWithScheduler(schedulerProvider)
        } else {
            val packageId = extras.packageId
            val date = NumberUtils.toLongOrZero(extras.holidayDate)
            shortlistAnalytics.trackHolidayShortlisted(
                holidayId = packageId,
                shortlistedValue = "selected"
            )

            shortlistAnalytics.trackAddToShortlist(
                packageId = packageId,
                departureDate = date
            )

            // The model is read now, before the asynchronous count completes, and is null if
            // details have not loaded yet.
            val uiModel = prideVoLiveData.value
            // The count result is passed into addToShortlist together with extras, the captured
            // model and variant.
            prideVoInteractor.pricingRepository.countSearches(false)
                .flatMapCompletable { prideVoInteractor.addToShortlist(it, extras, uiModel, variant) }
                .subscribeCompletableWithScheduler(schedulerProvider)
        }
    }

    /**
     * Applies the shortlist id of this holiday to the header; [notifySelection] also
     * reports a newly shortlisted holiday through [selectedPrice].
     */
    fun updateShortlistState(shortlistItems: List<ShortlistHolidayEntity>, notifySelection: Boolean) {
        // Rows are matched by packageId, and with duplicates the first one wins. With no match the
        // id becomes -1, which clears the header. Example: the header holds -1 and a row for this
        // package has id 42, with notifySelection true; shortlistChanged becomes true,
        // selectedPrice emits 42, and the header is copied with 42.
        val shortlistItem = shortlistItems.firstOrNull { item ->
            item.packageId == extras.packageId
        }
        val shortlistId: Long = shortlistItem?.shortlistItemId ?: -1L
        val holidayUiModel = prideVoLiveData.value
        // Before details have loaded, the update is dropped, including the selectedPriceLiveData
        // post.
        if (holidayUiModel != null) {
            val content = holidayUiModel.content.map {
                when (it) {
                    is HeaderTitleWithActionsUiModel -> {
                        // Only a change from not shortlisted to shortlisted is announced, so
                        // repeating the same id does not fire the event again.
                        if (notifySelection && it.shortlistId == -1L && shortlistId != -1L) {
                            shortlistChanged = true
                            selectedPrice.value = shortlistId
                        }
                        selectedPriceLiveData.postValue(shortlistId)
                        it.copy(shortlistId = shortlistId)
                    }
                    else -> it
                }
            }
            // postValue delivers later on the main thread, so reading prideVoLiveData.value
            // straight after this still returns the old model.
            prideVoLiveData.postValue(holidayUiModel.copy(content = content))
        }
    }

    /**
     * Tracks a view of the holiday details.
     */
    fun trackEvent() {
        analytics.trackEvent(AnalyticsEvents.prideVoView)
    }

    /**
     * Tracks the saved snackbar shown for a newly shortlisted holiday.
     */
    fun trackNewPrice() {
        shortlistAnalytics.trackSaveSnackBarView()
    }

    fun shareHoliday() {
        // If any step throws, the final progress update is skipped and exceptionHandler clears
        // progress instead.
        viewModelScope.launch(exceptionHandler) {
            progressLiveData.value = true

            val uri = urlHelper.parseUri(url = extras.bookingUrl.orEmpty())
            // The url query parameter of the booking URL, not the booking URL itself, is what gets
            // shortened.
            val url = urlHelper.getQueryParam(uri, key = "url")
            val shortUrl = shortUrlRepository.getShortUrl(url.toString())
            val holidays = stringProvider.getString(R.string.sharing_holidays)
            val holidayTitle = extras.title

            // The shared text is the localised prefix, the title and the short URL, separated by
            // spaces.
            sharingUtils.shareText("$holidays $holidayTitle $shortUrl")

            progressLiveData.value = false
        }
    }
}
