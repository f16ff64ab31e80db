/*
 * Keeps holiday recent searches in sync with the server, exposes them as UI models and starts a
 * holiday search from a saved form. Every Loading emission from the session stream calls
 * syncRecentSearches, which moves pageState through loading and clears it. For an authenticated
 * Gigya account, that sync also fetches, converts and stores the server's list. On first read,
 * recentSearchesSource joins the database stream with the form config and pushes each mapped list
 * into recentSearches. searchHoliday fetches results for a form hash and hands the result link, or
 * null, to navigationHandler, offering a retry on other errors.
 */
package com.valraren.tda.components.search.recentsearches.viewmodels

import analytics.search.SearchTracker
import androidx.lifecycle.MutableLiveData
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.AccountType
import app.error.ErrorEvent
import telnenia.RecentSearchesUiMapper
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import telnenia.ZendeRaResultsFetcher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import screen.event.listeners.ScreenEventListener
import app.network.error.asNetworkError
import app.network.error.isNoContent
import bradeno.RecentSearchFunction
import app.scheduler.SchedulerProvider
import app.session3.SessionState
import app.session3.SessionStateProvider
import app.viewmodel.DisposableViewModel

class HolidayRecentSearchesViewModel(
    private val interactor: ZendeRaResultsFetcher,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: SearchTracker,
    backgroundObserver: SessionStateProvider,
    private val navigationHandler: ScreenEventListener,
    private val userSession: CrashReporter
) : DisposableViewModel() {

    val pageState: SingleLiveEvent<UiState> = SingleLiveEvent()

    val recentSearches: MutableLiveData<List<HolidayRecentSearchUiModel>> = MutableLiveData()

    /**
     * Lazy, so the database subscription starts on first access and is created only once. Rows are
     * filtered to readable departure dates and mapped to UI models with the form config.
     */
    val recentSearchesSource: MutableLiveData<List<HolidayRecentSearchUiModel>> by lazy {
        val repository = interactor.searchRepository
        // onBackpressureBuffer keeps every database emission instead of dropping any when the
        // mapping downstream falls behind.
        val searchesSource = repository.recentSearchesDao.observeRecent().onBackpressureBuffer()
        // Only searches whose departure date can still be read are listed.
        val validSearches = FlowableMap(searchesSource) { searches: List<HolidayRecentSearchEntity> ->
            (RecentSearchFunction(repository, 0).apply(searches) as Pair<List<HolidayRecentSearchEntity>, List<HolidayRecentSearchEntity>>).first
        }
        // The rows are mapped to UI models with the passenger configuration of the form config.
        val combined = Flowable.combineLatest(
            validSearches,
            interactor.dispatchers.fetchFormConfig().toFlowable(),
            RecentSearchesUiMapper(interactor)
        )
            .logFlowableErrors(userSession)
            .applyFlowableSchedulers(schedulerProvider)
        val onTerminate = ExcursionSearchRunnable(this, 12)
        // combineLatest emits only after both the filtered rows and the form config have arrived.
        // Later database changes are paired with that one config value, and a failed config fetch
        // ends the whole subscription.
        disposables.add(
            combined.doOnTerminate(onTerminate)
                .subscribe(
                    {
                        recentSearches.setValue(it as List<HolidayRecentSearchUiModel>)
                    },
                    {
                        // A failed load leaves the last list shown; the error is only logged.
                        interactor.logUtils.logError(HolidayRecentSearchesViewModel::class.java.name, it)
                    }
                )
        )
        // The lazy value is recentSearches itself, so observers of either property see the same
        // lists.
        recentSearches
    }

    init {
        disposables.add(
            backgroundObserver.observeSession()
                .logFlowableErrors(userSession)
                .applyFlowableSchedulers(schedulerProvider)
                .subscribe(
                    {
                        // Each Loading emission starts a new sync even if an earlier one is still
                        // running.
                        if (it == SessionState.Loading) {
                            syncRecentSearches()
                        }
                    },
                    {
                        // A session stream error terminates this subscription, so later session
                        // changes no longer trigger a sync.
                        pageState.setError(ErrorState.StatusError(it.asNetworkError().status))
                    }
                )
        )
    }

    /**
     * Both arguments go to the fetcher and are reused unchanged by the retry action below.
     */
    fun searchHoliday(holidayFormEntityHashCode: String, refresh: Boolean) {
        val single = interactor.fetchZendeRaResults(holidayFormEntityHashCode, refresh)
            .applySingleSchedulers(schedulerProvider)
        val trackedSingle = SingleDoOnSubscribe(
            single,
            app.dispatch6.BookingResultHandler(this, holidayFormEntityHashCode, 13)
        )
        val observer = ConsumerSingleObserver<ZendeRaResultResponse>(
            { zendeRaResultResponse ->
                pageState.clearState()
                // The link may be null, in which case navigationHandler gets the same null as for
                // a no-content reply.
                navigationHandler.onMessage(zendeRaResultResponse?.link)
            },
            { throwable ->
                if (throwable.isNoContent()) {
                    navigationHandler.onMessage(null)
                } else {
                    // Other failures become an error event whose action reruns the same search;
                    // each retry subscribes anew and adds another observer to disposables.
                    pageState.setError(
                        ErrorEvent.ActionEvent {
                            searchHoliday(holidayFormEntityHashCode, refresh)
                        }
                    )
                }
            }
        )
        trackedSingle.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * This runs for every account type, so pageState always passes through loading; for other
     * accounts, the empty completable completes at once and clearState follows.
     */
    fun syncRecentSearches() {
        val repository = interactor.searchRepository
        // Recent searches are synced from the server only for logged-in Gigya accounts
        val syncCompletable: Completable =
            if (repository.accountInfo.getAccountType() == AccountType.GIGYA &&
                repository.authStore.isAuthenticated()
            ) {
                val single = repository.api.getHolidayRecentSearches()
                // RecentSearchFunction maps the server response here and then receives the mapped
                // value on success.
                val transformedSingle = SingleMap(single, RecentSearchFunction(repository, 1))
                val finalSingle = SingleDoOnSuccess(transformedSingle, RecentSearchFunction(repository, 1))
                val fromSingle = CompletableFromSingle(finalSingle)
                // onErrorComplete turns any fetch or storage failure into completion, so such
                // failures clear pageState instead of setting an error.
                fromSingle.onErrorComplete()
            } else {
                CompletableEmpty.INSTANCE
            }
        val completable = syncCompletable
            .applyCompletableSchedulers(schedulerProvider)
            .doOnSubscribe({
                    // Loading is set as soon as the chain is subscribed, before any network call.
                    pageState.setLoading()
                })
        // CallbackCompletableObserver takes the error handler first and the completion action
        // second.
        val observer = CallbackCompletableObserver(
            { throwable: Throwable ->
                pageState.setError(ErrorState.StatusError(throwable.asNetworkError().status))
            },
            { pageState.clearState() }
        )
        completable.subscribe(observer)
        disposables.add(observer)
    }
}
