/*
 * Loads one important-information detail for a booking and exposes it through detailsLiveData,
 * while loading and error states go to stateLiveData. The booking reference and item id come from
 * the saved-state handle; the booking is fetched first, and its result is used to request the
 * detail. Reading reservationLazy starts the single load and returns the detail LiveData.
 */
package com.valraren.tda.components.importantinformation.presenters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics10.AnalyticsTracker
import app.auth.interactor.AuthInteractor
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter

class ImportantDetailsViewModel(
    private val interactor: AuthInteractor,
    private val scheduleProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val iabBuilder: IabBuilder,
    val importantInfoAnalytics: AnalyticsTracker,
    internal val sharingUtils: ExternalIntents,
    private val savedStateHandle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()

    val detailsLiveData: MutableLiveData<ImportantDetailsMappedData> = MutableLiveData()

    /**
     * The load runs only on the first read of the value, once per view model instance.
     */
    internal val reservationLazy = lazy {
        loadDetails()
        detailsLiveData
    }
    
    internal fun loadDetails() {
        // A missing "reservationCode" or "id" becomes an empty string and is still sent to the
        // interactor.
        val reservationCode: String = savedStateHandle["reservationCode"] ?: ""
        val id: String = savedStateHandle["id"] ?: ""
        interactor.fetchBooking(reservationCode)
            .flatMap {
                // The detail request starts only after the booking arrives and receives that
                // booking. If the booking fetch fails, the detail is not requested.
                interactor.getImportantDetail(id, it)
            }.logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(scheduleProvider)
            .trackSingleState(state = stateLiveData)
            .subscribe(
                { mappedData ->
                    detailsLiveData.value = mappedData
                },
                { error ->
                    stateLiveData.value = UiState.ErrorUiState(ErrorState.NetworkFailure(error.asNetworkError()))
                }
            ).let {
                // Registers the subscription with the view model's disposables rather than letting
                // it run unowned.
                addDisposable(it)
            }
    }
}
