/*
 * Fetches a booking's list of important information and exposes it through itemsLiveData, with
 * loading and error states in stateLiveData. The booking reference is read from the saved-state
 * handle on every use. fetchBooking is followed by getImportantInfo on the returned booking. Item
 * clicks route to details with that same reference, and trackLanding sends an analytics event
 * built from auth data for that reference.
 */
package com.valraren.tda.components.importantinformation.presenters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics10.AnalyticsTracker
import app.auth.interactor.DefaultAuthInteractor
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeToAuthAction
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ImportantInfoViewModel(
    private val interactor: DefaultAuthInteractor,
    private val scheduler: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val importantInfoAnalytics: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()

    val itemsLiveData: MutableLiveData<List<BaseViewModel>> = MutableLiveData()

    /**
     * Reading the value calls fetchInfo once per view model instance; later reads return the same
     * LiveData without fetching.
     */
    internal val itemsLazy = lazy {
        fetchInfo()
        itemsLiveData
    }

    internal fun fetchInfo() {
        // The list request starts only after fetchBooking succeeds and receives that booking.
        // Failures from either step go through handleError.
        interactor.fetchBooking(reservationCode)
            .flatMap { interactor.getImportantInfo(it) }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(scheduler)
            .trackSingleState(state = stateLiveData)
            .subscribe(
                { list ->
                    itemsLiveData.value = list
                },
                { error ->
                    handleError(error)
                },
            ).let {
                addDisposable(it)
            }
    }

    internal fun onItemClicked(item: BaseViewModel, position: Int) {
        // reservationCode goes along with the item's type and id so the opened details target the
        // same booking.
        routeFactory.openImportantInformationDetails(item.modelType, item.dataId, reservationCode)
    }

    /**
     * Read from the saved-state handle on each access; if the key is absent, the value is an empty
     * string.
     */
    internal val reservationCode: String
        get() = savedStateHandle["reservationCode"] ?: ""

    /**
     * Errors are routed to handleError, and the subscription is registered through addDisposable.
     * The block sends the "important_information_landing" event with the parameters of the value
     * the auth action emits.
     */
    internal fun trackLanding() {
        subscribeToAuthAction(
            interactor = interactor,
            reference = reservationCode,
            schedulerProvider = scheduler,
            onError = ::handleError,
            onSubscribe = ::addDisposable
        ) {
            importantInfoAnalytics.track("important_information_landing", it.asParams())
        }
    }

    /**
     * Shared by fetchInfo and trackLanding. It converts the throwable with asNetworkError and
     * posts a NetworkFailure error state to stateLiveData.
     */
    fun handleError(throwable: Throwable) {
        throwable
            .asNetworkError().takeUnless { it.status == -1 && it.status != -1 }
            ?.let { stateLiveData.value = UiState.ErrorUiState(ErrorState.NetworkFailure(it)) }
    }
}
