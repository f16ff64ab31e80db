/*
 * Backs the recently viewed holidays screen with two LiveData outputs: the holidays list and a
 * UiState. The list comes from one Flowable chain that is subscribed the first time holidays is
 * read, and RecentlyViewedHolidaysConsumer pushes its results into recentlyViewedHolidays. Detail
 * loads and the remove-mode path go through loadPrideVo. That method hands its outcome to
 * RecentlyViewedHolidaysConsumer, FilterResultConsumer and RecentlyViewedErrorConsumer, and a
 * failure can loop back into loadPrideVo through RetryLoadAction. Every subscription made here is
 * registered with the view model's disposables.
 */
package com.valraren.tda.components.recentlyviewed.holidays.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.filters.FilterResultConsumer
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedNavigationBuilder
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import app.recentlyviewed2.mapToUiModels
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoContainer
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import telvania.EmptyAnalytics
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.recentlyviewed3.RecentlyViewedTransform
import app.scheduler.SchedulerProvider
import app.mapping2.ShortlistInteractor
import shortlist.analytics.ShortlistAnalytics
import app.viewmodel.DisposableViewModel

@Suppress("UNCHECKED_CAST")
class RecentlyViewedHolidaysViewModel constructor(
    internal val schedulerProvider: SchedulerProvider,
    private val recentlyViewedPrideVoInteractor: RecentlyViewedHolidayRepository,
    internal val recentlyViewedHolidayNavigation: RecentlyViewedNavigationBuilder,
    internal val shortlistInteractor: ShortlistInteractor,
    internal val shortlistAnalytics: ShortlistAnalytics,
    internal val iabBuilder: IabBuilder,
    internal val routeFactory: RouteNavigator,
    internal val analytics: EmptyAnalytics,
    private val authProvider: CrashReporter
) : DisposableViewModel() {

    // Subscribes to the recently viewed holidays the first time the list is requested.
    val holidays: Lazy<MutableLiveData<List<RecentlyViewedPrideVoUiModel>>> = lazy {
        val interactor = recentlyViewedPrideVoInteractor
        val repository = interactor.dataSource
        // Settings, then the last stored holidays with them, then the shortlist beside both; the
        // container built from these is mapped to one UI model per holiday.
        val disposable = repository.accountRepository.getFromLocalStorage()
            .toFlowable()
            .switchMap(RecentlyViewedTransform(repository, 1) as Function<Settings, Publisher<Any>>)
            .switchMap(RecentlyViewedTransform(repository, 2) as Function<Any, Publisher<Any>>)
            .map(RecentlyViewedTransform(repository, 0))
            .map { repository.searchFormProvider.mapToUiModels(it as RecentlyViewedPrideVoContainer) }
            .logFlowableErrors(authProvider)
            .applyFlowableSchedulers(schedulerProvider)
            .subscribe(RecentlyViewedHolidaysConsumer(this, 1))
        // Registered with the view model so this subscription is tracked with the others; lazy
        // caches the returned LiveData, so the chain is subscribed only once per view model.
        addDisposable(disposable)
        // The lazy body first runs on access after construction, so recentlyViewedHolidays,
        // declared below, is already set when it is returned here.
        recentlyViewedHolidays
    }

    val recentlyViewedHolidays: MutableLiveData<List<RecentlyViewedPrideVoUiModel>> =
        MutableLiveData()

    val uiState: MutableLiveData<UiState> = MutableLiveData()

    /**
     * Snackbar action after a holiday was shortlisted: opens the holiday shortlist screen.
     */
    fun openShortlist() {
        routeFactory.openHolidayShortlist(false)
    }

    /**
     * Called once the shortlist row of a recently viewed holiday has been stored. The list itself
     * is refreshed by the recently viewed subscription, so only the add is tracked here.
     */
    fun onShortlistAdded(model: RecentlyViewedPrideVoUiModel) {
        // A holiday without shortlistExtras is still tracked, with an empty package id and a date
        // of 0L.
        shortlistAnalytics.trackAddToShortlist(
            model.shortlistExtras?.packageId ?: "",
            model.shortlistExtras?.holidayDate ?: 0L
        )
    }

    /**
     * Called once the shortlist row of a recently viewed holiday has been removed; tracks the
     * removal of its package.
     */
    fun onShortlistRemoved(model: RecentlyViewedPrideVoUiModel) {
        // Tracked as a one-element list, and without shortlistExtras that element is an empty
        // string.
        shortlistAnalytics.trackRemoveFromShortlist(
            listOf(model.shortlistExtras?.packageId ?: "")
        )
    }

    /**
     * Either starts the remove-mode action for recentSearchId without waiting for a result, or
     * loads its detail while driving uiState. In the load path, position passes unchanged to the
     * success and error consumers.
     */
    fun loadPrideVo(
        recentSearchId: String,
        removeMode: Boolean,
        position: Int
    ) {
        if (removeMode) {
            // Wrapping the work in CompletableFromAction defers it until subscribe and turns a
            // thrown exception into an error that reaches logCompletableErrors.
            val src = CompletableFromAction(DispatchRunnable(recentlyViewedPrideVoInteractor, recentSearchId, 16))
            val disposable = src
                .logCompletableErrors(authProvider)
                .applyCompletableSchedulers(schedulerProvider)
                .subscribe()
            // No success or error consumer is attached on this path, so its outcome never changes
            // uiState.
            compositeDisposable.add(disposable)
        } else {
            val holidays = recentlyViewedPrideVoInteractor.getRecentlyViewedDetail(
                recentSearchId)
            val applied = holidays
                .logSingleErrors(authProvider)
                .applySingleSchedulers(schedulerProvider)
            // The loading consumer runs when the observer subscribes, so uiState shows loading
            // before any result or error arrives.
            val sub = SingleDoOnSubscribe(applied, RecentlyViewedHolidaysConsumer(this, 0))
            val ok = FilterResultConsumer(this, position)
            // Built only on this branch, so its removeMode is always false and a retry repeats the
            // detail load, never the remove action.
            val err = RecentlyViewedErrorConsumer(this, recentSearchId, removeMode, position)
            // Success values go to ok and errors go to err, and the observer is itself the
            // Disposable that is kept below.
            val observer = ConsumerSingleObserver(ok, err)
            sub.subscribe(observer)
            compositeDisposable.add(observer)
        }
    }
}
